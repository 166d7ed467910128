/*
 * Process-wide registry of open activities keyed by class, held in a lazily created singleton.
 * Callers register an activity under a class, look it up or check it is still alive, and finish
 * one or all of them; removing and closing both finish the activity before dropping it.
 */
package com.telnono.common.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity管理类
 */

public class ActivityManager {

    /**
     * One entry per class: adding a second activity under the same class replaces the first, and
     * addActivity returns the replaced one or null.
     */
    private HashMap<Class<?>, Activity> mActivities = null;

    private ActivityManager() {
        mActivities = new HashMap<>();
    }

    public static ActivityManager getInstance() {
        return SingletonHolder.instance;
    }

    public Activity addActivity(Class<?> clazz, Activity activity) {
        return mActivities.put(clazz, activity);
    }

    public <T extends Activity> T getActivity(Class<T> clazz) {
        return (T) mActivities.get(clazz);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public <T extends Activity> boolean isActivityExist(Class<T> clazz) {
        Activity activity = getActivity(clazz);
        return activity != null && !activity.isFinishing()
                && !activity.isDestroyed();
    }

    public void closeAllActivity() {
        if (mActivities != null && mActivities.size() > 0) {
            for (Map.Entry<Class<?>, Activity> entry : mActivities.entrySet()) {
                if (!entry.getValue().isFinishing()) {
                    entry.getValue().finish();
                }
            }
        }
        mActivities.clear();
    }

    public void removeActivity(Activity activity) {
        if (mActivities.containsValue(activity)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
            // Removes by the activity's runtime class, so this only drops the entry if the
            // activity was added under that same class.
            mActivities.remove(activity.getClass());
        }
    }

    private void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    private static class SingletonHolder {
        private static ActivityManager instance = new ActivityManager();
    }

}
