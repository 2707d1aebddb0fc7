package com.q1.sdk.pay.entity;

/**
 * Answer of the sandbox pay notification (PayApiRequest.sandboxNotify).
 */
public class SandboxNotifyResult {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
