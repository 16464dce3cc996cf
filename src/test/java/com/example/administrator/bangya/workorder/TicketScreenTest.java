/*
 * Tests how WorkOrderInfo_company shows a ticket from the seeded server. The checks cover the
 * title, tabs, field and customer values, and the macro bar, including offline. They also cover
 * the plain submit button on a template without macros, the prompt for an unknown ticket, and a
 * back navigation that asks before dropping edits.
 */
package com.example.administrator.bangya.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.R;
import com.example.modlue.visittask_modlue.visittask.workorder.Workhong;
import com.flyco.tablayout.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TicketScreenTest extends ScreenTest {
    @Test
    public void showsTitleTabsFieldsCustomerAndAttributes() {
        WorkOrderInfo_company screen = open(1001);
        waitFor(() -> field(screen, "company_name") != null);
        assertEquals("工单#1001", ((TextView) screen.findViewById(R.id.title2)).getText().toString());
        SlidingTabLayout tabs = screen.findViewById(R.id.tice_tab_layout);
        // Three tabs; tab 1 holds the company and contact fields.
        assertEquals(3, tabs.getTabCount());
        assertEquals("客户信息", tabs.getTitleView(1).getText().toString());
        assertEquals("打印机无法打印", field(screen, "title").getText().toString());
        assertEquals("示例科技", field(screen, "company_name").getText().toString());
        assertEquals("王五", field(screen, "contact_name").getText().toString());
        // servicer is an attribute of template 1, filled from the ticket's stored values.
        assertEquals("张三", field(screen, "servicer").getText().toString());
    }

    @Test
    public void macrosShowAndComeFromTheCacheWhenOffline() {
        WorkOrderInfo_company screen = open(1001);
        RecyclerView bar = screen.findViewById(R.id.recyclerView1);
        // Template 1 has two macros, listed in seeded order.
        assertEquals(2, bar.getAdapter().getItemCount());
        assertEquals("完成并关闭", ((TextView) bar.getChildAt(0)).getText().toString());
        close();
        offline();
        // Uses the Intent overload, which returns right after setup instead of waiting for the bar
        // or the submit button.
        WorkOrderInfo_company offlineScreen = open(new Intent().putExtra("tid", 1001));
        Workhong workhong = new Workhong();
        workhong.id = "1";
        workhong.type = "0";
        // The Workhong event is posted by hand; with the server unreachable, the bar must still
        // fill with both macros.
        EventBus.getDefault().post(workhong);
        RecyclerView cached = offlineScreen.findViewById(R.id.recyclerView1);
        waitFor(() -> cached.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, cached.getVisibility());
    }

    @Test
    public void templateWithoutMacrosShowsPlainSubmit() {
        WorkOrderInfo_company screen = open(1004);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tijiao).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerView1).getVisibility());
    }

    @Test
    public void unknownTicketShowsPromptAndCloses() {
        // No ticket 99 is seeded, so the server answers with code 1001.
        WorkOrderInfo_company screen = open(new Intent().putExtra("tid", 99));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("查无此工单", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.prompt_text)).getText().toString());
        waitFor(screen::isFinishing);
    }

    @Test
    public void leavingWithEditsAsksFirst() {
        WorkOrderInfo_company screen = open(1001);
        field(screen, "title").setText("打印机卡纸");
        screen.findViewById(R.id.goback).performClick();
        assertFalse(screen.isFinishing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the prompt finishes the screen.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(screen::isFinishing);
        close();
        WorkOrderInfo_company unchanged = open(1002);
        // Ticket 1002 is unedited, so back finishes at once without a prompt.
        unchanged.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(unchanged.isFinishing());
    }
}
