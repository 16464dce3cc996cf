/*
 * Sets up process-wide state once, when the application starts. It stores the application context
 * for static access and can point the helpdesk addresses at another server. It keeps Constant in
 * step with the "userInfo" preferences, and it tells MyActyManager which activity is in front.
 * Code that reads Constant or MyApplication.getContext() relies on onCreate having run first.
 */
package com.example.administrator.bangya;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.example.administrator.bangya.im.global.Constant;
import com.example.api.APIddress;

import gnway.com.util.MyActyManager;

public class MyApplication extends Application implements SharedPreferences.OnSharedPreferenceChangeListener {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context lives as long as the process, so keeping it in a static field
        // does not hold any activity alive.
        context = getApplicationContext();
        // The system property helpdesk.server points every request at another server.
        String server = System.getProperty("helpdesk.server");
        // Both null and the empty string leave the built-in addresses in place; only a non-empty
        // value replaces them.
        if (server != null && !server.equals("")) {
            APIddress.GONGDAN = server;
            APIddress.APIBASEURL = server;
            // The pass-phrase URL is rebuilt from the new server, so the pass phrase is fetched
            // from the same host as every other request.
            APIddress.PASSPHRASE = server + APIddress.GETPASS;
        }
        SharedPreferences userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        userInfo.registerOnSharedPreferenceChangeListener(this);
        // Calling the listener by hand with a null key fills Constant once at start-up. Without
        // it, Constant would stay null until the first change to a preference.
        onSharedPreferenceChanged(userInfo, null);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only resume updates the current activity, so it is the screen that most recently
                // came to the front.
                MyActyManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Keeps Constant in step with the stored login.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences userInfo, String key) {
        // Every field is reread whatever key changed, and a missing entry gives "" rather than
        // null.
        Constant.USER_NAME = userInfo.getString("userName", "");
        Constant.PASS_WORD = userInfo.getString("passWord", "");
        Constant.AGENT_ID = userInfo.getString("agentId", "");
        Constant.SERVICE_ID = userInfo.getString("serviceId", "");
    }
}
