/*
 * Checks how the ticket screen links to other screens, handles their results and reports submits
 * started by its pages, using inherited helpers such as open, close, field, waitFor and server.
 * The tests cover the customer history list, marking a notification read, scanning into focused
 * fields, results from other screens reaching the submitted values, and the submit dialog driven
 * by type 17 and 18 notices.
 */
package com.example.administrator.bangya.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.bangya.R;
import com.example.modlue.visittask_modlue.visittask.workorder.Noticenworkorder;
import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class OtherScreensTest extends ScreenTest {
    /**
     * Waits for the adapter because HistoricalWorkorder sets it only in its response handler,
     * whether the request succeeded or failed.
     */
    static ListView history(Intent intent) {
        HistoricalWorkorder screen = Robolectric.buildActivity(HistoricalWorkorder.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void historyListsTheCustomersTickets() {
        WorkOrderInfo_company screen = open(1001);
        waitFor(() -> screen.findViewById(R.id.gengduo).getVisibility() == View.VISIBLE);
        // Opens the extra menu and clicks the entry with id text, which must start the history
        // screen.
        SplitTest.menu(screen).findViewById(R.id.text).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(HistoricalWorkorder.class.getName(), intent.getComponent().getClassName());
        ListView list = history(intent);
        // Four rows for the customer of ticket 1001, the third of them being ticket 1003.
        assertEquals(4, list.getCount());
        assertTrue(list.getItemAtPosition(2).toString().contains("工单#1003"));

        // Stores pattern 1 and reopens the ticket before querying again; under this pattern c1 and
        // p1 give three tickets, and p9 gives none.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", 0).edit().putString("pattern", "1").commit();
        close();
        open(1001);
        assertEquals(3, history(new Intent().putExtra("companyid", "c1").putExtra("conid", "p1")).getCount());
        ListView none = history(new Intent().putExtra("companyid", "c1").putExtra("conid", "p9"));
        // The empty view is looked up beside the list, through the list's parent.
        assertEquals(View.VISIBLE, ((View) none.getParent()).findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void notificationMarksTheNoticeRead() {
        open(new Intent().putExtra("tid", 1001).putExtra("isClickFromNotification", true).putExtra("nrId", "n7"));
        // Passes once the server has recorded notice n7 as read for agent1.
        waitFor(() -> server.noticesRead.contains("agent1:n7"));
    }

    @Test
    public void scanFillsTheFocusedFieldOfItsPage() {
        WorkOrderInfo_company screen = open(1001);
        waitFor(() -> field(screen, "company_name") != null);
        ShadowActivity shadow = shadowOf(screen);
        String[] permissions = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};
        // Each of the three fields goes through the same flow: focus, keyboard shown, scan button
        // in the popup, both permissions granted, scan activity started, and its result written
        // into the focused field.
        for (String name : new String[]{"phone", "address", "mobile"}) {
            field(screen, name).requestFocus();
            screen.keyBoardShow(600);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.saoyisao).performClick();
            screen.onRequestPermissionsResult(WorkOrderInfo_company.CAMERA_REQ_CODE, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
            Intent scan = shadow.getNextStartedActivityForResult().intent;
            assertEquals(ScanKitActivity.class.getName(), scan.getComponent().getClassName());
            shadow.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, new HmsScan("13912345678")));
            assertEquals("13912345678", field(screen, name).getText().toString());
        }
        // Empties the queue of started activities so that the final assertNull sees only what the
        // last two calls start.
        while (shadow.getNextStartedActivityForResult() != null) {
            // drops the permission requests
        }
        // One denied permission, and an empty result as when the request is interrupted, must both
        // start no scan.
        screen.onRequestPermissionsResult(WorkOrderInfo_company.CAMERA_REQ_CODE, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        screen.onRequestPermissionsResult(WorkOrderInfo_company.CAMERA_REQ_CODE, new String[0], new int[0]);
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void resultsFromOtherScreensShowAndAreSent() {
        WorkOrderInfo_company screen = open(1001);
        waitFor(() -> field(screen, "company_name") != null);
        // Request 20 carries the payment name, request 13 with result code 1 carries the service
        // agent's id and name, and request 30 carries the reply id.
        screen.onActivityResult(20, Activity.RESULT_OK, new Intent().putExtra("payname", "微信支付"));
        assertEquals("微信支付", field(screen, "payname").getText().toString());
        screen.onActivityResult(13, 1, new Intent().putExtra("filter", "2002").putExtra("filtertitle", "李四"));
        assertEquals("李四", field(screen, "servicer").getText().toString());
        screen.onActivityResult(30, Activity.RESULT_OK, new Intent().putExtra("ticketReplyId", "r5"));
        // With a reply pending, going back leaves the screen open.
        screen.findViewById(R.id.goback).performClick();
        assertFalse(screen.isFinishing());
        // Submits through the first macro. The server must then hold the servicer field along with
        // the agent id, which Work_attribute.getValues adds, and the reply id, which postHong
        // adds.
        clickMacro(screen, 0);
        waitFor(() -> dialogText().equals("提交成功"));
        assertEquals("2002", server.tickets.get(1001).values.get("servicer_id"));
        assertEquals("李四", server.tickets.get(1001).values.get("servicer"));
        assertEquals("r5", server.tickets.get(1001).values.get("ticketReplyId"));
    }

    @Test
    public void submitStartedByAPageShowsItsOutcome() {
        open(1001);
        // State 0 must end in the success text, and state 1 must show the posted prompt instead.
        for (int state = 0; state < 2; state++) {
            Noticenworkorder start = new Noticenworkorder();
            start.setType(17);
            EventBus.getDefault().post(start);
            // A type 17 notice opens the submit dialog at once.
            assertEquals("提交中…", dialogText());
            Noticenworkorder end = new Noticenworkorder();
            end.setType(18);
            end.setState(state);
            end.setPrompt("附件上传失败");
            EventBus.getDefault().post(end);
            String expected = state == 0 ? "提交成功" : "附件上传失败";
            waitFor(() -> dialogText().equals(expected));
        }
    }
}
