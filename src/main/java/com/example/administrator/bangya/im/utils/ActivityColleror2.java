/*
 * A static, process-wide list of activities; add keeps duplicates and remove drops the first
 * matching entry.
 */
package com.example.administrator.bangya.im.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open main screens.
 */
public class ActivityColleror2 {
    public static List<Activity> activitiesmain = new ArrayList<>();

    public static void addActivitymain(Activity activity) {
        activitiesmain.add(activity);
    }

    public static void removeActivitymain(Activity activity) {
        activitiesmain.remove(activity);
    }
}
