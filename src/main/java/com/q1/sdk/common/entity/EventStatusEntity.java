/*
 * Records one named login-trace step together with the time in milliseconds, captured when the
 * object is constructed. Both values are final.
 */
package com.q1.sdk.common.entity;

/**
 * One step of a login trace: the event name and when it happened.
 */
public class EventStatusEntity {
    private final String eventName;
    private final long time = System.currentTimeMillis();

    public EventStatusEntity(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public long getTime() {
        return time;
    }
}
