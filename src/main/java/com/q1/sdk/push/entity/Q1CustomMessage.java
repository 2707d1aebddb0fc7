/*
 * Carries the fields of a custom push message: message id, text, extra string, content type,
 * title, sender and app ids, a platform byte, an extras map and an offline flag. Instances come
 * only from the nested Builder, and the private constructor copies each builder field through the
 * public setters. Those setters stay public, so a built message can still be changed afterwards.
 * toString renders every field, and receivers such as DefaultPushReceiver use it for logging.
 */
package com.q1.sdk.push.entity;

import java.util.HashMap;

public class Q1CustomMessage {
    private String messageId;
    private String extra;
    private String message;
    private String contentType;
    private String title;
    private String senderId;
    private String appId;
    /**
     * Stored as a byte and printed by toString as a signed number, so a value of 3 shows as
     * platform=3.
     */
    private byte platform;
    /**
     * Holds the caller's map by reference without copying or wrapping it, so edits made through
     * getExtrasMap or through the original map change this message.
     */
    private HashMap<String, String> extrasMap;
    private int offlineFlag;

    /**
     * Runs the setters in field order; builder fields that were never set carry over as null, or
     * as 0 for platform and offlineFlag.
     */
    private Q1CustomMessage(Builder builder) {
        setMessageId(builder.messageId);
        setExtra(builder.extra);
        setMessage(builder.message);
        setContentType(builder.contentType);
        setTitle(builder.title);
        setSenderId(builder.senderId);
        setAppId(builder.appId);
        setPlatform(builder.platform);
        setExtrasMap(builder.extrasMap);
        setOfflineFlag(builder.offlineFlag);
    }

    public String getAppId() {
        return appId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getExtra() {
        return extra;
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getOfflineFlag() {
        return offlineFlag;
    }

    public byte getPlatform() {
        return platform;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getTitle() {
        return title;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setExtrasMap(HashMap<String, String> extrasMap) {
        this.extrasMap = extrasMap;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setOfflineFlag(int offlineFlag) {
        this.offlineFlag = offlineFlag;
    }

    public void setPlatform(byte platform) {
        this.platform = platform;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, giving title='null', and
        // prints extrasMap with HashMap.toString, such as {k=v}.
        return "Q1CustomMessage{" +
                "messageId='" + messageId + '\'' +
                ", extra='" + extra + '\'' +
                ", message='" + message + '\'' +
                ", contentType='" + contentType + '\'' +
                ", title='" + title + '\'' +
                ", senderId='" + senderId + '\'' +
                ", appId='" + appId + '\'' +
                ", platform=" + platform +
                ", extrasMap=" + extrasMap +
                ", offlineFlag=" + offlineFlag +
                '}';
    }

    /**
     * Fluent builder in which each method stores one value and returns this, so calls chain, as in
     * new Builder().messageId(id).title(t).build(). Setting the same field twice keeps the last
     * value.
     */
    public static final class Builder {
        private String messageId;
        private String extra;
        private String message;
        private String contentType;
        private String title;
        private String senderId;
        private String appId;
        private byte platform;
        private HashMap<String, String> extrasMap;
        private int offlineFlag;

        public Builder() {
        }

        public Builder appId(String val) {
            appId = val;
            return this;
        }

        /**
         * Can be called again to make further messages, and each of them shares the same extrasMap
         * reference held by the builder.
         */
        public Q1CustomMessage build() {
            return new Q1CustomMessage(this);
        }

        public Builder contentType(String val) {
            contentType = val;
            return this;
        }

        public Builder extra(String val) {
            extra = val;
            return this;
        }

        public Builder extrasMap(HashMap<String, String> val) {
            extrasMap = val;
            return this;
        }

        public Builder message(String val) {
            message = val;
            return this;
        }

        public Builder messageId(String val) {
            messageId = val;
            return this;
        }

        public Builder offlineFlag(int val) {
            offlineFlag = val;
            return this;
        }

        public Builder platform(byte val) {
            platform = val;
            return this;
        }

        public Builder senderId(String val) {
            senderId = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }
    }
}
