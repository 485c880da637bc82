/*
 * Worker threads come from one shared pool and results return through a handler on the main
 * looper, so execute may be called from any thread. Each execute call runs the pair again.
 */
package com.gatewang.android.action;

import android.os.Handler;
import android.os.Looper;

import com.gatewang.common.IDataAction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs two actions in sequence: the first off the main thread, then the second on the main
 * thread with the first one's return value. After cancel() the second one no longer runs.
 */
public class ActionTask {
    /**
     * Shared by every task; a cached pool creates threads on demand and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final IDataAction work;
    private final IDataAction onResult;
    /**
     * Volatile so a cancel from the main thread is seen by the worker and by the posted callback.
     */
    private volatile boolean cancelled;

    public ActionTask(IDataAction work, IDataAction onResult) {
        this.work = work;
        this.onResult = onResult;
    }

    public void execute() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The work action always receives null; if cancelled already or no work action is
                // set, the value is null and no work runs.
                final Object value = cancelled || work == null ? null : work.actionExecute(null);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because cancel may arrive while the work runs; onResult
                        // receives the work's return value, which may be null.
                        if (!cancelled && onResult != null) {
                            onResult.actionExecute(value);
                        }
                    }
                });
            }
        });
    }

    public void start() {
        execute();
    }

    public void cancel() {
        cancelled = true;
    }
}
