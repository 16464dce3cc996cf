/*
 * Drives the ticket screen under Robolectric and prints what a user would read, without asserting
 * anything. It stores the login values and opens the screen for the tid property, or 1001 if that
 * is unset. It then waits until the macro list or the submit button is visible, or the screen
 * finishes. Finally it prints the title, each tab with its page's visible texts, and either the
 * macro labels or the submit button's text.
 */
package com.example.administrator.bangya.workorder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.R;
import com.flyco.tablayout.SlidingTabLayout;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the ticket screen for the ticket -Dtid against the server -Dhelpdesk.server, with the
 * stored login a sign-in would have left, and prints what it shows. Run by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class OpenTicket {
    @Test
    public void open() {
        // commit writes the values synchronously, so they are stored before the screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("userName", "agent1").putString("agentId", "88")
                .putString("serviceId", "2001").putString("pattern", "0").commit();
        final WorkOrderInfo_company screen = Robolectric.buildActivity(WorkOrderInfo_company.class,
                new Intent().putExtra("tid", Integer.getInteger("tid", 1001))).setup().get();
        // Also waiting on the finishing state keeps the wait from hanging if the screen closes
        // itself.
        ScreenTest.waitFor(() -> screen.findViewById(R.id.recyclerView1).getVisibility() == View.VISIBLE
                || screen.findViewById(R.id.tijiao).getVisibility() == View.VISIBLE || screen.isFinishing());
        System.out.println(((TextView) screen.findViewById(R.id.title2)).getText());
        SlidingTabLayout tabs = screen.findViewById(R.id.tice_tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("[" + tabs.getTitleView(i).getText() + "]");
            ViewPager pages = screen.findViewById(R.id.workorderpage);
            // Each page is printed from the view of the adapter's fragment, in tab order.
            print((ViewGroup) ((WorkorderViewpage_adapter) pages.getAdapter()).getItem(i).getView());
        }
        RecyclerView macros = screen.findViewById(R.id.recyclerView1);
        for (int i = 0; i < macros.getChildCount(); i++) {
            System.out.println("<" + ((TextView) macros.getChildAt(i)).getText() + ">");
        }
        // The submit button's text is printed only when the macro list is hidden.
        if (macros.getVisibility() != View.VISIBLE) {
            System.out.println("<" + ((TextView) screen.findViewById(R.id.tijiao)).getText() + ">");
        }
    }

    /**
     * Walks the view tree depth first and prints each visible TextView, indenting EditTexts four
     * spaces and other TextViews two. Only each view's own visibility is checked, so a visible
     * TextView inside a hidden group is still printed.
     */
    private static void print(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                print((ViewGroup) view);
            } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                System.out.println((view instanceof EditText ? "    " : "  ") + ((TextView) view).getText());
            }
        }
    }
}
