package com.q1.common.reporter;

import android.os.SystemClock;

import java.util.Date;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Process-wide clock that can be shifted to server time. The instance is created lazily through
 * the holder class.
 */
public class TimeSync {

    private static final ReentrantReadWriteLock sCalibratedTimeLock = new ReentrantReadWriteLock();
    private static final long DEF_TIME = -1;

    private long initTime = DEF_TIME;
    private long serverTime;
    private boolean isSync = false;

    public static TimeSync getInstance() {
        return Handel.TIME_SYNC;
    }

    /**
     * 获取同步过后的时间
     */
    public Date getDate() {
        // Once synced, the result is server time plus uptime since the sync. For example, a sync at
        // 1000 ms uptime, server time 5000000 and uptime 4000 give 5003000. Before a sync this is
        // the device clock.
        Date date = new Date();
        ReentrantReadWriteLock lock = sCalibratedTimeLock;
        lock.readLock().lock();
        // sever 同步过时间
        if (isSync) {
            long upTime = SystemClock.elapsedRealtime();
            date = new Date(upTime - initTime + serverTime);
        }
        lock.readLock().unlock();
        return date;
    }

    /**
     * Only the first call sets the uptime baseline, and later calls keep it; a sync resets it.
     */
    public void init() {
        if (initTime == DEF_TIME) {
            initTime = SystemClock.elapsedRealtime();
        }
    }

    public void syncServerTime(long time) {
        sCalibratedTimeLock.writeLock().lock();
        initTime = SystemClock.elapsedRealtime();
        serverTime = time;
        isSync = true;
        sCalibratedTimeLock.writeLock().unlock();
    }

    private static final class Handel {
        private static final TimeSync TIME_SYNC = new TimeSync();
    }
}
