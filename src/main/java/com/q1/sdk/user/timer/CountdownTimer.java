/*
 * Waits about three seconds on a Handler and then calls the callback once. startTimer posts
 * tickRunnable after 1000 ms, and each tick increments count and posts itself again until count
 * reaches 3, when it stops and calls onFinish. Ticks run on the Looper of the thread that
 * constructed the timer. stopTimer cancels a pending tick but leaves count unchanged.
 */
package com.q1.sdk.user.timer;

import android.os.Handler;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.sdk.common.utils.log.Q1LogUtils;

public class CountdownTimer extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int count = 0;
    private final Runnable tickRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 333, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Trace after startTimer: ticks at about 1 s, 2 s and 3 s set count to 1, 2 and 3, and
            // the third tick ends the run.
            count++;
            if (count >= 3) {
                // Stopping before onFinish means a listener that calls startTimer again starts a
                // fresh chain with nothing left pending.
                stopTimer();
                listener.onFinish();
            } else {
                postDelayed(this, 1000L);
            }
        }
    };
    /**
     * Invoked on the handler's thread; a null listener makes the third tick throw.
     */
    private final TimerCallback listener;

    public CountdownTimer(TimerCallback listener) {
        this.listener = listener;
    }

    public void startTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 331, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Q1LogUtils.d(Q1Tag.Q1_LOGIN, "startTimer:");
        // Resetting count lets a stopped or finished timer run again from zero; a pending tick is
        // dropped so only one chain runs.
        count = 0;
        removeCallbacks(tickRunnable);
        postDelayed(tickRunnable, 1000L);
    }

    /**
     * Leaves count as it is; the next startTimer resets it to zero.
     */
    public void stopTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        removeCallbacks(tickRunnable);
    }

    public interface TimerCallback {
        void onFinish();
    }
}
