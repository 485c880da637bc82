/*
 * Base for the app's activities that keeps a shared list of live instances, applies the same slide
 * and fade transitions to each start and finish, and notes when the app leaves the foreground.
 * Each instance joins the list in onCreate and leaves it in finish or onDestroy. onStop asks
 * ActivityManager whether the app process is still in front and, if it is not, records the time in
 * the static stopTime.
 */
package com.prisalia.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.prisalia.R;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public abstract class TopActivity extends FragmentActivity
{
    protected static boolean appForeground = false;
    protected static Date stopTime;

    /**
     * Static, so shared by all activities. Entries are added in onCreate and removed in finish()
     * and onDestroy().
     */
    private final static List<Activity> activityStack
            = new LinkedList<Activity>();

    /**
     * add activity
     *
     * @param a Activity
     */
    public final static void pushActivity(Activity a)
    {
        activityStack.add(a);
    }

    /**
     * remove activity
     *
     * @param a Activity
     */
    public final static void removeActivity(Activity a)
    {
        // Removing an activity that is not in the list does nothing, so the second removal, from
        // finish and then onDestroy, is harmless.
        activityStack.remove(a);
    }

    public boolean isAppInForeground()
    {
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        // getRunningAppProcesses can return null; that case counts as not in the foreground.
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
        {
            // Only the process named after the package counts, and only at IMPORTANCE_FOREGROUND;
            // a visible or service importance yields false.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                // 返回 true 表示应用为前台开启状态
                return true;
            }
        }
        return false;
    }

    @Override
    public void finish()
    {
        super.finish();
        // overridePendingTransition must come straight after finish or startActivity to replace
        // the default animation.
        overridePendingTransition(R.anim.prisalia_activity_fadein, R.anim.prisalia_activity_scroll_to_right);
        removeActivity(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        pushActivity(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Moving between the app's own activities normally keeps the process in front, so stopTime
        // is updated only when the whole app goes to the background.
        if (!isAppInForeground())
        {
            appForeground = false;
            stopTime = new Date();
        }
    }

    @Override
    public void startActivity(Intent intent)
    {
        super.startActivity(intent);
        overridePendingTransition(R.anim.prisalia_activity_scroll_from_right, R.anim.prisalia_activity_fadeout);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        super.startActivityForResult(intent, requestCode);
        // Each launch overload applies the same enter animation, so every path into a new screen
        // looks alike.
        overridePendingTransition(R.anim.prisalia_activity_scroll_from_right, R.anim.prisalia_activity_fadeout);
    }

    @SuppressLint("NewApi")
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options)
    {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.prisalia_activity_scroll_from_right, R.anim.prisalia_activity_fadeout);
    }
}
