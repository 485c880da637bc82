/*
 * Adds two lists to SkuBaseFragActivity: task cancel listeners and finish callbacks. Other code
 * fills them through the register and add methods, and onDestroy walks both. Subclasses call
 * initBaseViews after setting their layout, so the shared back button gets wired.
 */
package com.bellavio.yzgshop.base;

import android.view.View;

import com.bellavio.yzgshop.R;
import com.bellavio.yzgshop.view.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of most screens: SkuBaseFragActivity's tracking of the activity and its dialogs, plus
 * pending work that is cancelled and callbacks that run when the screen goes.
 */
public class SkuBaseActivity extends SkuBaseFragActivity {
    /**
     * Nothing here ever removes an entry, so a listener registered twice runs twice.
     */
    private final List<TaskCancelListener> taskCancelListeners = new ArrayList<>();
    private final List<ActivityFinishCallback> finishCallbacks = new ArrayList<>();

    public interface TaskCancelListener {
        void cancelTask();
    }

    public interface ActivityFinishCallback {
        void onFinish();
    }

    /**
     * The screen's loading overlay (id sku_loading_view), or null when its layout has none.
     */
    public LoadingLayout getLoadingLayout() {
        return (LoadingLayout) findViewById(R.id.sku_loading_view);
    }

    /**
     * The title bar's back button (button_sku_top_back), where the layout has one, closes the screen.
     */
    protected void initBaseViews() {
        // This must run after setContentView, because findViewById can only find the button once
        // the layout is inflated.
        View back = findViewById(R.id.button_sku_top_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void registerTaskCancelListener(TaskCancelListener listener) {
        taskCancelListeners.add(listener);
    }

    public void addFinishCallback(ActivityFinishCallback callback) {
        finishCallbacks.add(callback);
    }

    protected void cancelPendingTasks() {
        for (TaskCancelListener listener : taskCancelListeners) {
            listener.cancelTask();
        }
    }

    @Override
    protected void onDestroy() {
        // The order is fixed: pending tasks are cancelled first, then the finish callbacks run,
        // then the superclass tears down. If a listener adds another entry during this walk, the
        // ArrayList iterator throws ConcurrentModificationException.
        cancelPendingTasks();
        for (ActivityFinishCallback callback : finishCallbacks) {
            callback.onFinish();
        }
        super.onDestroy();
    }
}
