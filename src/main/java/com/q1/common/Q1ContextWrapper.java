/*
 * Static registry of the app context and the open activities. init must run first: it stores the
 * context and registers lifecycle callbacks that push each created activity onto a stack and
 * remove it when destroyed. getTopActivity returns the newest live activity, falling back to the
 * main activity set through setMainActivity. getMainActivity falls back the other way when the
 * main one is null or finishing. The finish methods end activities and drop them from the stack.
 */
package com.q1.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.q1.common.context.DefaultActivityLifecycleCallback;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.CommLogUtils;

import java.util.Iterator;
import java.util.Stack;

public class Q1ContextWrapper {

    private static Context sContext;

    private static Activity sMainActivity;

    private static Application sApplication;

    /**
     * activity 堆栈
     */
    private static final Stack<Activity> activityStack = new Stack<>();

    public static Context getContext() {
        return sContext;
    }

    public static void init(Context context) {
        sContext = context;
        sApplication = (Application) context.getApplicationContext();
        // The callbacks are registered on the Application, so activities created before init never
        // enter the stack.
        sApplication.registerActivityLifecycleCallbacks(new DefaultActivityLifecycleCallback() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }
        });
    }

    /**
     * 设置主Activity
     */
    public static void setMainActivity(Activity activity) {
        sMainActivity = activity;
    }

    /**
     * 获取主Activity
     */
    public static Activity getMainActivity() {
        // A null or finishing main activity defers to getTopActivity. That can still return the
        // null main activity when the stack is empty.
        if (sMainActivity == null || sMainActivity.isFinishing()) {
            CommLogUtils.w(Q1Tag.Q1_INIT, "当前保存的MainActivity 已关闭，" + "启用顶层topActivity：" + getTopActivity());
            return getTopActivity();
        }
        return sMainActivity;
    }

    /**
     * 添加Activity
     */
    private static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移除Activity
     */
    private static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 获取顶层Activity
     */
    public static Activity getTopActivity() {
        synchronized (activityStack) {
            if (activityStack.isEmpty()) {
                // An empty stack falls back to the stored main activity, which may be null.
                return sMainActivity;
            }
            Activity topActivity = activityStack.lastElement();
            // Only one finishing or null top entry is dropped, and the entry beneath it is
            // returned unchecked. For example, with stack [A, B] and B finishing, B is removed and
            // A is returned.
            if (topActivity == null || topActivity.isFinishing()) {
                activityStack.remove(topActivity);
                if (activityStack.isEmpty()) {
                    return sMainActivity;
                }
                return activityStack.lastElement();
            } else {
                return topActivity;
            }
        }
    }

    /**
     * 结束指定的Activity
     */
    public static void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish, so the destroyed callback that follows finds nothing left to
            // remove.
            removeActivity(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public static void finishActivity(Class<?> cls) {
        // Removing through the iterator lets several matching activities be finished in one pass.
        // Only exact class matches count, not subclasses.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public static void finishAllActivity() {
        int len = activityStack.size();
        for (int i = 0; i < len; i++) {
            // Null entries are skipped. The stack is then cleared in one step, since finish only
            // schedules destruction and the later destroyed callbacks remove nothing.
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

}
