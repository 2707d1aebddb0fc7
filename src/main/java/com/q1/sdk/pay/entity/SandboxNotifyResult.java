package com.q1.sdk.pay.entity;

/**
 * Answer of the sandbox pay notification (PayApiRequest.sandboxNotify); nothing reads its fields.
 */
public class SandboxNotifyResult {
}
