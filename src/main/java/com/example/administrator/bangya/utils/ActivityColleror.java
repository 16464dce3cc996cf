/*
 * A static, process-wide list of activities; add keeps duplicates and remove drops the first
 * matching entry.
 */
package com.example.administrator.bangya.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens.
 */
public class ActivityColleror {
    public static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
