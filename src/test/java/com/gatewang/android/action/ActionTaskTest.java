/*
 * Checks the two-step action runners. ActionTask runs its first IDataAction off the main thread
 * and hands its return value to the second IDataAction on the main thread. A DataActionTask
 * cancelled while its first step is still running must never call the second step. Latches hold
 * the first step inside its body, so the cancel lands at a known point.
 */
package com.gatewang.android.action;

import android.os.Looper;

import com.bellavio.yzgshop.Wait;
import com.gatewang.common.IDataAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActionTaskTest {
    @Test
    public void secondActionRunsOnTheMainThreadWithTheFirstOnesResult() throws Exception {
        final AtomicReference<Thread> workThread = new AtomicReference<>();
        final AtomicReference<Thread> resultThread = new AtomicReference<>();
        final AtomicReference<Object> received = new AtomicReference<>();
        new ActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                workThread.set(Thread.currentThread());
                return "done";
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                resultThread.set(Thread.currentThread());
                received.set(value);
                return null;
            }
        }).execute();
        // The second action runs through the main looper, so Wait.until must drain it before the
        // threads can be compared.
        Wait.until(() -> resultThread.get() != null);
        Thread main = Looper.getMainLooper().getThread();
        // The work must run off the main thread, the follow-up on it, and the follow-up must
        // receive the first action's "done".
        assertNotSame(main, workThread.get());
        assertSame(main, resultThread.get());
        assertEquals("done", received.get());
    }

    @Test
    public void cancelKeepsTheSecondActionFromRunning() throws Exception {
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch release = new CountDownLatch(1);
        final CountDownLatch finished = new CountDownLatch(1);
        final AtomicReference<Object> received = new AtomicReference<>();
        DataActionTask task = new DataActionTask(new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                started.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                finished.countDown();
                return "late";
            }
        }, new IDataAction() {
            @Override
            public Object actionExecute(Object value) {
                received.set(value);
                return null;
            }
        });
        task.start();
        // Cancel is issued only once the first step has begun, so it hits a running task rather
        // than one that has not started.
        assertTrue(started.await(5, TimeUnit.SECONDS));
        task.cancel();
        // Releasing after the cancel lets the first step return "late", and finished confirms that
        // it did return.
        release.countDown();
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        // The sleep gives the worker time to post any follow-up, and idle then runs whatever was
        // posted. A null value therefore means the second step was skipped, not merely still
        // queued.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(received.get());
    }
}
