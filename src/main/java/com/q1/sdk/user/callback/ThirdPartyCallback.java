package com.q1.sdk.user.callback;

/**
 * A receiver of a platform's sign-in answer that the QQ login calls take; every caller passes none.
 */
public interface ThirdPartyCallback {
}
