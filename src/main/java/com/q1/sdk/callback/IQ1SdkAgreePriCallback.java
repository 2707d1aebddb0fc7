/*
 * Receives whether the player agreed to the privacy terms, as one boolean.
 */
package com.q1.sdk.callback;

public interface IQ1SdkAgreePriCallback {
    void onAgreePri(boolean isAgree);
}
