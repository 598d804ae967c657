/*
 * Keeps one process-wide list of activities so the app can close them all at once; BaseActivity
 * adds each activity on create and removes it on destroy.
 */
package com.gartezo.android.Util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AtyContainer {
    private static final AtyContainer instance = new AtyContainer();
    private final List<Activity> activityStack = new ArrayList<>();

    public static AtyContainer getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    //关闭所有Activity
    public void finishAllActivity() {
        // Loops over a copy, so a finish call that reaches removeActivity cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}
