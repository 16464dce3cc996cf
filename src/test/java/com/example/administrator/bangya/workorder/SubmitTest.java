/*
 * Tests submitting a ticket, both through a macro, whose values and close flag the server applies
 * after the typed values, and through the plain submit button on a template without macros. The
 * checks cover required gaps that pull the pager to their tab, a phone failing the template's
 * pattern, server refusals, offline sends and read-only tickets.
 */
package com.example.administrator.bangya.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.example.administrator.bangya.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import helpdesk.HelpdeskServer;

public class SubmitTest extends ScreenTest {
    @Test
    public void gapsStopTheSubmitOnTheirTab() {
        WorkOrderInfo_company screen = open(1001);
        waitFor(() -> field(screen, "company_name") != null);
        ViewPager pages = screen.findViewById(R.id.workorderpage);
        pages.setCurrentItem(2);
        field(screen, "desc").setText("");
        clickMacro(screen, 0);
        // desc is required and shown on tab 0, so the check moves the pager back from tab 2.
        assertEquals(0, pages.getCurrentItem());
        assertNotNull(field(screen, "desc").getError());

        field(screen, "desc").setText("卡纸");
        field(screen, "company_name").setText("");
        clickMacro(screen, 0);
        // Company and contact fields sit on tab 1, the customer tab.
        assertEquals(1, pages.getCurrentItem());
        assertNotNull(field(screen, "company_name").getError());

        field(screen, "company_name").setText("示例科技");
        field(screen, "contact_name").setText("");
        pages.setCurrentItem(0);
        clickMacro(screen, 0);
        assertEquals(1, pages.getCurrentItem());
        assertNotNull(field(screen, "contact_name").getError());

        field(screen, "contact_name").setText("王五");
        // Five digits fail the seeded phone pattern, which wants a 1 followed by ten digits.
        field(screen, "phone").setText("12345");
        clickMacro(screen, 0);
        waitFor(() -> dialogText().equals("表达式无效"));
        assertFalse(server.tickets.get(1001).closed);
        // Ends the first screen here; when @After calls close() again, the destroyed check skips
        // the teardown.
        close();

        WorkOrderInfo_company noContact = open(1005);
        waitFor(() -> field(noContact, "company_name") != null);
        clickMacro(noContact, 0);
        // Ticket 1005 points at contact id "0", which has no record on the server.
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ViewPager) noContact.findViewById(R.id.workorderpage)).getCurrentItem());
    }

    @Test
    public void macroSubmitStoresValuesAndClosesTheTicket() {
        WorkOrderInfo_company screen = open(1001);
        waitFor(() -> field(screen, "company_name") != null);
        field(screen, "desc").setText("换硒鼓");
        field(screen, "address").setText("徐汇区");
        // The first macro is m1, which closes the ticket and sets priority to 已完成 over the typed
        // values.
        clickMacro(screen, 0);
        waitFor(() -> dialogText().equals("提交成功"));
        HelpdeskServer.Ticket ticket = server.tickets.get(1001);
        assertTrue(ticket.closed);
        assertEquals("换硒鼓", ticket.values.get("desc"));
        assertEquals("已完成", ticket.values.get("priority"));
        // The address typed on the customer tab goes into the shared company record c1, not into
        // the ticket.
        assertEquals("徐汇区", server.companies.get("c1").get("address"));
        waitFor(() -> "已完成".equals(field(screen, "priority").getText().toString()));
        clickMacro(screen, 0);
        // The ticket is now closed, so the second click is stopped on the screen with a toast.
        assertEquals("工单已关闭或无权编辑", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plainSubmitOnATemplateWithoutCustomer() {
        WorkOrderInfo_company screen = open(1004);
        field(screen, "title").setText("系统升级咨询");
        screen.findViewById(R.id.tijiao).performClick();
        waitFor(() -> dialogText().equals("提交成功"));
        assertEquals("系统升级咨询", server.tickets.get(1004).values.get("title"));
        // No macro id is sent, so the server stores the values without closing the ticket.
        assertFalse(server.tickets.get(1004).closed);
    }

    @Test
    public void refusalShowsTheServersMessageAndNoServerTheNetworkText() {
        WorkOrderInfo_company screen = open(1002);
        waitFor(() -> field(screen, "company_name") != null);
        server.tickets.get(1002).closed = true;
        clickMacro(screen, 1);
        // The server's refusal message is shown as sent.
        waitFor(() -> dialogText().equals("工单已关闭"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        offline();
        clickMacro(screen, 1);
        waitFor(() -> dialogText().equals("网络异常"));
    }

    @Test
    public void readOnlyTicketOnlyShowsItsToast() {
        WorkOrderInfo_company screen = open(1006);
        screen.findViewById(R.id.tijiao).performClick();
        assertEquals("工单已关闭或无权编辑", ShadowToast.getTextOfLatestToast());
        // Ticket 1006 is seeded as not editable, which the server reports under isread.
        assertFalse(field(screen, "title").isEnabled());
    }
}
