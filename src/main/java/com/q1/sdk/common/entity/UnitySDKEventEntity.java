/*
 * Bundles one event exchanged with a Unity side: two int identifiers, a long callback id, a named
 * data payload as text, a date string, and a long result code with its message. Every field is a
 * plain slot with a getter and setter, and nothing here relates one field to another.
 */
package com.q1.sdk.common.entity;

import com.q1.meituan.robust.ChangeQuickRedirect;

public class UnitySDKEventEntity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int eventId;
    private int eventType;
    /**
     * callbackId and resultCode are long, while eventId and eventType are int, so values wider
     * than an int fit only in the first two.
     */
    private long callbackId;
    private String dataClassName;
    /**
     * dataString and dateString are separate fields whose names differ by one letter.
     * getDataString and getDateString read different values.
     */
    private String dataString;
    private String dateString;
    private long resultCode;
    private String resultMessage;

    public long getCallbackId() {
        return callbackId;
    }

    public String getDataClassName() {
        return dataClassName;
    }

    public String getDataString() {
        return dataString;
    }

    public String getDateString() {
        return dateString;
    }

    public int getEventId() {
        return eventId;
    }

    public int getEventType() {
        return eventType;
    }

    public long getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setCallbackId(long callbackId) {
        this.callbackId = callbackId;
    }

    public void setDataClassName(String dataClassName) {
        this.dataClassName = dataClassName;
    }

    public void setDataString(String dataString) {
        this.dataString = dataString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
