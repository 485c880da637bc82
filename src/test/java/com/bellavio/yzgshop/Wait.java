/*
 * Polls a condition on the test thread and drains the main looper before each check, so callbacks
 * that background work posts to the main thread get run. It fails the test if the condition is not
 * met within 15 seconds.
 */
package com.bellavio.yzgshop;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;

import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the main looper until a condition holds, as background work finishes.
 */
public class Wait {
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Without idle(), results that worker threads post to the main thread would stay
            // queued and the condition could never become true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The short sleep gives worker threads time to finish between checks.
            Thread.sleep(10);
        }
        fail("condition not reached in time");
    }

    /** Waits for a dialog other than the loading one (a ProgressDialog, which may show first). */
    public static AlertDialog dialog() throws Exception {
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
