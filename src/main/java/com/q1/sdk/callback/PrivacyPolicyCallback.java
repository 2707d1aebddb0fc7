/*
 * Whether the player accepted the privacy policy, as one boolean.
 */
package com.q1.sdk.callback;

public interface PrivacyPolicyCallback {
    void onResult(boolean isAgree);
}
