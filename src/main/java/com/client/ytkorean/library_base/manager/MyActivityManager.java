/*
 * Tracks open activities in a static stack, filled by push and emptied by remove, finish2 or
 * finishAll, plus a weak reference to the one marked current. Lookups match on the simple class
 * name, and the stack holds strong references, so an activity stays reachable until it is taken
 * out.
 */
package com.client.ytkorean.library_base.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * activity管理类
 */

public class MyActivityManager {

    /**
     * Weak so the manager does not keep a finished activity alive; getCurrentActivity returns null
     * once it has been collected.
     */
    public WeakReference<Activity> currentActivity;

    public static MyActivityManager instance = new MyActivityManager();

    /** The same manager as {@link #instance}. */
    public static final MyActivityManager INSTANCE = instance;

    public static MyActivityManager getInstance() {
        return instance;
    }

    public static Stack<Activity> activityStack = new Stack<>();

    public void push(Activity activity) {
        activityStack.add(activity);
    }

    //获取当前所有活动的activity
    public List<Activity> getActivities() {
        // Returns the live stack, not a copy, so changes made through it alter the tracked set.
        return activityStack;
    }

    /**
     * 获取当前的Activity
     */
    public Activity getCurrentActivity() {
        return this.currentActivity != null ? this.currentActivity.get() : null;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
    }

    /**
     * 关闭指定类的Activity并将其移出堆栈，返回堆栈中仍存在的同名Activity
     */
    public <T extends Activity> T popActivity(Class<T> clazz) {
        // Finishes the last matching activity, then searches again, e.g. with [A, B, A] the second
        // A is closed and the first A is returned; null when none is left.
        finish2(findActivity(clazz));

        return findActivity(clazz);
    }

    /**
     * 查找堆栈中与指定类同名的Activity，没有则返回null
     */
    public <T extends Activity> T findActivity(Class<T> clazz) {
        int size = activityStack.size();
        Activity resultActivity = null;
        for (int i = 0; i < size; i++) {
            // Matches by simple name, so same-named classes in different packages count as one,
            // and the loop keeps the last hit, nearest the top of the stack.
            if(activityStack.get(i).getClass().getSimpleName().equals(clazz.getSimpleName())) {
                resultActivity = activityStack.get(i);
            }
        }
        return (T) resultActivity;
    }

    public void remove(Activity activity) {
        activityStack.remove(activity);
    }

    //退出Application时，关闭所有Activity
    public void finishAll() {
        // A copy, since an activity that is destroyed at once leaves the stack while this runs.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 销毁指定的页面，并将该页面移除堆栈
     */
    public void finish2(Activity activity) {
        if (activity != null) {
            // An activity that is not in the stack is left running.
            if (activityStack.contains(activity)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }


    /**
     * 指定的页面是否已经在堆栈的list中。
     */
    public final boolean isActivityOpen(Activity context, String className) {
        // A null context gives false even when a match exists; className must be a simple name
        // such as MainActivity, not a fully qualified one.
        if(context == null) {
            return false;
        }
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (className.equals(activityStack.get(i).getClass().getSimpleName())) {
                return true;
            }
        }
        return false;
    }
}
