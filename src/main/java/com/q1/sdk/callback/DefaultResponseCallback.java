/*
 * Base for the SDK's HTTP callbacks. setUrl stores the request url, which is used only in log
 * lines. onSuccess logs at debug level and onFailure at warning level under getTag(), which
 * subclasses can override to log under their own module's tag.
 */
package com.q1.sdk.callback;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.net.callback.ResponseCallback;
import com.q1.sdk.common.utils.log.Q1LogUtils;

/**
 * The SDK's HTTP callback: remembers its url and logs the outcome; subclasses add the handling.
 */
public abstract class DefaultResponseCallback<T> extends ResponseCallback<T> {
    /**
     * Stays null until setUrl is called, and the log lines then show "null".
     */
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onSuccess(T data) {
        Q1LogUtils.d(getTag(), "response from " + url);
    }

    @Override
    public void onFailure(int resultCode, Throwable t) {
        Q1LogUtils.w(getTag(), "request to " + url + " failed, code " + resultCode + ": " + t);
    }

    protected Q1Tag getTag() {
        return Q1Tag.Q1_HTTP;
    }

    /**
     * Logs the business code and message a response carried.
     */
    protected void reportRequestInfo(int code, String message) {
        Q1LogUtils.i(getTag(), "url " + url + " answered code " + code + ", message " + message);
    }
}
