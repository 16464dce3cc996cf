/*
 * Exercises ticket splitting on WorkOrderInfo_company. menu opens the popup from the more button.
 * split picks its split item, types a count into the asking dialog, confirms, and waits for that
 * dialog to close. Seeded ids end at 1006, so split tickets take 1007, 1008 and so on, and the
 * tests count new tickets by which ids exist.
 */
package com.example.administrator.bangya.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.administrator.bangya.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SplitTest extends ScreenTest {
    static View menu(WorkOrderInfo_company screen) {
        screen.findViewById(R.id.gengduo).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static void split(WorkOrderInfo_company screen, String count) {
        menu(screen).findViewById(R.id.split_ticket).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(android.R.id.edit)).setText(count);
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !ask.isShowing());
    }


    @Test
    public void splitAsksCountRunsAndOpensTheFirstNewTicket() {
        WorkOrderInfo_company screen = open(1001);
        waitFor(() -> screen.findViewById(R.id.gengduo).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, menu(screen).findViewById(R.id.split_ticket).getVisibility());
        split(screen, "");
        assertEquals("请输入拆单数量", ShadowToast.getTextOfLatestToast());
        // Neither the empty nor the zero count creates a ticket: the later split of two still
        // yields exactly 1007 and 1008.
        split(screen, "0");
        assertEquals("请输入拆单数量", ShadowToast.getTextOfLatestToast());
        split(screen, "2");
        waitFor(() -> dialogText().equals("拆单成功"));
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // Two tickets split from 1001 get 1007 and 1008, and the screen opens the first of them.
        assertEquals(1007, shadowOf(screen).getNextStartedActivity().getIntExtra("tid", 0));
        // Split tickets copy the source ticket's template, here "1".
        assertEquals("1", server.tickets.get(1008).template);
        assertNull(server.tickets.get(1009));
    }

    @Test
    public void closedTicketOnlyShowsItsToast() {
        WorkOrderInfo_company screen = open(1003);
        waitFor(() -> screen.findViewById(R.id.gengduo).getVisibility() == View.VISIBLE);
        menu(screen).findViewById(R.id.split_ticket).performClick();
        assertEquals("工单已关闭，不可拆单", ShadowToast.getTextOfLatestToast());
        // No ticket 1007 exists, so no split was made.
        assertNull(server.tickets.get(1007));
    }

    @Test
    public void macroSplitStartsAfterSuccessAndQueuesASecondCount() {
        WorkOrderInfo_company screen = open(1001);
        waitFor(() -> field(screen, "company_name") != null);
        // The second macro is the seeded m2, whose successful reply carries appSplitTicket "2", so
        // the screen splits after the submit.
        clickMacro(screen, 1);
        waitFor(() -> dialogText().equals("提交成功"));
        AlertDialog success = (AlertDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> server.tickets.containsKey(1008));
        assertFalse(success.isShowing());
        waitFor(() -> dialogText().equals("拆单成功"));

        // Holding the server's lock blocks its request handling, so the first count's split stays
        // in progress while the second message is queued and the dialog stays at 1/2.
        synchronized (server) {
            screen.handler.sendMessage(screen.handler.obtainMessage(14, "2"));
            screen.handler.sendMessage(screen.handler.obtainMessage(14, "1"));
            waitFor(() -> dialogText().equals("正在拆单 1/2"));
        }
        // Once the lock is released, counts 2 and 1 add 1009, 1010 and 1011; a missing 1012 shows
        // the queued count ran only once.
        waitFor(() -> server.tickets.containsKey(1011) && WorkOrderInfo_company.ChaidanMap.isEmpty());
        assertNull(server.tickets.get(1012));
    }

    @Test
    public void refusedSplitShowsFailureAndAllowsAnother() {
        WorkOrderInfo_company screen = open(1002);
        waitFor(() -> field(screen, "company_name") != null);
        // A closed ticket makes the server refuse the split with code 1003.
        server.tickets.get(1002).closed = true;
        split(screen, "2");
        waitFor(() -> dialogText().equals("拆单失败"));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        server.tickets.get(1002).closed = false;
        split(screen, "1");
        // The earlier refusal leaves splitting usable: one ticket, 1007, is made.
        waitFor(() -> server.tickets.containsKey(1007) && WorkOrderInfo_company.ChaidanMap.isEmpty());
        server.tickets.get(1002).closed = true;
        split(screen, "1");
        waitFor(() -> dialogText().equals("拆单失败"));
        server.tickets.get(1002).closed = false;
        clickMacro(screen, 1);
        // The macro's split of two adds 1008 and 1009 after another refusal.
        waitFor(() -> server.tickets.containsKey(1009) && WorkOrderInfo_company.ChaidanMap.isEmpty());
    }
}
