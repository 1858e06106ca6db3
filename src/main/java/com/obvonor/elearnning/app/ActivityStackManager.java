/*
 * Keeps a single shared list of open activities that BaseActivity adds to and removes from, and
 * finishes all of them or all but one class on request.
 */
package com.obvonor.elearnning.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的 Activity，BaseActivity 创建时加入、销毁时移除
 */
public class ActivityStackManager {

    /**
     * Created eagerly when the class loads, so getInstance always returns the same object.
     */
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有页面（退出应用）
     */
    public void finishAllActivity() {
        // Iterating a copy keeps the loop working even if the list changes while activities
        // finish.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 关闭除 cls 以外的所有页面
     */
    public void finishOthersActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Classes are compared exactly, so every instance of cls stays open and subclasses of
            // cls are finished.
            if (activity.getClass() != cls) {
                activity.finish();
                // Removed from the list immediately instead of waiting for the activity to be
                // destroyed.
                activities.remove(activity);
            }
        }
    }
}
