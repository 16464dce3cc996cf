/*
 * Base for Robolectric tests that drive WorkOrderInfo_company against an in-process
 * HelpdeskServer. Every test first reseeds the server and stores an agent login in the userInfo
 * preferences. After each test, close() drains the main looper, destroys the screen, empties the
 * static ChaidanMap and points the API addresses back at the server. Subclasses open a ticket with
 * open, reach views through field, clickMacro and dialogText, and use waitFor to let the screen's
 * network work finish.
 */
package com.example.administrator.bangya.workorder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.example.administrator.bangya.R;
import com.example.api.APIddress;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import helpdesk.HelpdeskServer;

/**
 * Opens the ticket screen as an agent would, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    static HelpdeskServer server;
    ActivityController<WorkOrderInfo_company> controller;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port, which url() then reports.
            server = new HelpdeskServer(0);
            System.setProperty("helpdesk.server", server.url());
        }
    }

    @Before
    public void login() {
        // Reseeding restores the fixed templates, tickets and customer records, so edits, closings
        // and split tickets from an earlier test do not carry over.
        server.seed();
        // commit() writes synchronously, so the login is stored before any test opens the screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit()
                .putString("userName", "agent1").putString("passWord", "secret").putString("agentId", "88")
                .putString("serviceId", "2001").putString("pattern", "0").putBoolean("splitTicket", true).commit();
    }

    @After
    public void close() {
        // Runs pending main-thread work first, so queued messages are handled while the screen
        // still exists.
        shadowOf(Looper.getMainLooper()).idle();
        // Some tests call close() themselves before @After calls it again; the isDestroyed check
        // keeps the second call from tearing the screen down twice.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // ChaidanMap is static, so without clearing it split state would carry into the next test.
        WorkOrderInfo_company.ChaidanMap.clear();
        // Undoes offline() so the next test reaches the server again.
        point(server.url());
    }

    /**
     * Points the app at a server, as MyApplication does at start.
     */
    static void point(String url) {
        APIddress.GONGDAN = url;
        APIddress.PASSPHRASE = url + APIddress.GETPASS;
    }

    static void offline() {
        point("http://127.0.0.1:1");
    }

    /**
     * position counts the bar's attached child views, which match the macro order only while the
     * bar is unscrolled.
     */
    static void clickMacro(WorkOrderInfo_company screen, int position) {
        ((RecyclerView) screen.findViewById(R.id.recyclerView1)).getChildAt(position).performClick();
    }

    static String dialogText() {
        // Throws a NullPointerException when no dialog has been shown yet.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text2)).getText().toString();
    }

    WorkOrderInfo_company open(Intent intent) {
        controller = Robolectric.buildActivity(WorkOrderInfo_company.class, intent).setup();
        return controller.get();
    }

    /**
     * Opens the ticket and waits until its pages and macros have loaded.
     */
    WorkOrderInfo_company open(int tid) {
        final WorkOrderInfo_company screen = open(new Intent().putExtra("tid", tid));
        // Either the macro bar or the plain submit button becoming visible counts as loaded; which
        // one shows depends on the ticket's template.
        waitFor(() -> screen.findViewById(R.id.recyclerView1).getVisibility() == View.VISIBLE
                || screen.findViewById(R.id.tijiao).getVisibility() == View.VISIBLE);
        return screen;
    }

    static TextView field(WorkOrderInfo_company screen, String name) {
        // Searches the whole window by tag, so it gives null until the page holding that field is
        // built; tests wait for it to be non-null.
        return screen.getWindow().getDecorView().findViewWithTag(name);
    }

    /**
     * Runs the main looper, its clock keeping pace, until the condition holds, for at most ten
     * seconds.
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round advances the looper's clock 20 ms and sleeps 20 ms, so delayed messages
            // fall due at about the pace background HTTP calls finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that turns true on the last round still
            // passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
