/*
 * Runs a repeating tick for at most maxTicks ticks. startSchedule starts a java.util.Timer whose
 * TickTask sends message 1 to this Handler once per period. handleMessage then runs on the
 * handler's thread, counts the tick and calls TickListener.onTick until the count passes the
 * limit, at which point it stops the schedule itself. stopSchedule cancels the timer, resets the
 * count and removes queued tick messages, so the next startSchedule counts from zero again.
 * Because the no-argument Handler constructor is used, the handler runs on the Looper of the
 * thread that creates it.
 */
package com.q1.sdk.pay.schedule;

import android.os.Handler;
import android.os.Message;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.sdk.common.utils.log.Q1LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class ScheduleHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reset to 0 only by stopSchedule, so it keeps counting across ticks until the schedule is
     * stopped.
     */
    public int tickCount = 0;
    private Timer timer;
    private TickTask tickTask;
    /**
     * That is 180 ticks; with a period of 1000 ms, for example, ticking stops after about three
     * minutes.
     */
    private static final int maxTicks = 60 * 3;

    public interface TickListener {
        void onTick();
    }

    private TickListener listener;

    public ScheduleHandler(TickListener tickListener) {
        super();
        listener = tickListener;
    }

    public void stopSchedule() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 76, new Class[]{}, void.class).isSupported) {
            return;
        }
        Q1LogUtils.d(Q1Tag.Q1_PAY, "stopSchedule");
        tickCount = 0;
        if (timer != null) {
            timer.purge();
            // A cancelled Timer cannot schedule again, so the field is cleared and startSchedule
            // creates a fresh one.
            timer.cancel();
            timer = null;
        }

        if (tickTask != null) {
            this.removeCallbacks(tickTask);
        }
        // Removes tick messages the timer has already queued but the handler has not yet handled,
        // so onTick does not fire after the stop.
        removeMessages(1);
        
    }

    @Override
    public void handleMessage(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 74, new Class[]{Message.class}, void.class).isSupported) {
            return;
        }
        
        super.handleMessage(msg);
        super.handleMessage(msg);
        if (msg.what == 1) {
            // The pre-increment lets ticks 1 to 180 call onTick. The 181st tick calls stopSchedule
            // instead and does not call the listener.
            if (++tickCount > maxTicks) {
                stopSchedule();
            } else {
                listener.onTick();
            }
        }
        
    }

    class TickTask extends TimerTask {
        public static ChangeQuickRedirect changeQuickRedirect;

        public TickTask() {
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 77, new Class[]{}, void.class).isSupported) {
                return;
            }
            // run executes on the Timer's background thread, so sending a message moves the tick
            // onto the handler's thread before the listener is called.
            Message message = new Message();
            message.what = 1;
            sendMessage(message);
            
        }
    }

    public void startSchedule(long period) {
        if (PatchProxy.proxy(new Object[]{new Long(period)}, this, changeQuickRedirect, false, 75, new Class[]{long.class}, void.class).isSupported) {
            return;
        }
        timer = new Timer();
        // The delay of 0 sends the first tick at once, and period is in milliseconds between later
        // ticks.
        timer.schedule(tickTask = new TickTask(), 0, period);
        
    }
}
