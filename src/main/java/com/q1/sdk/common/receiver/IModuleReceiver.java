/*
 * Contract that ReceiverManager calls once per module class, when that class is registered.
 */
package com.q1.sdk.common.receiver;

/**
 * A module's listeners for process-wide events; onInit registers them.
 */
public interface IModuleReceiver {
    void onInit();
}
