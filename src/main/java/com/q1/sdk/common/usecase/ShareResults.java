/*
 * Sends a finished share to both listeners, the game-wide share callback through CallbackManager
 * first and then the caller's InnerCallback. The private constructor keeps the class static-only.
 */
package com.q1.sdk.common.usecase;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.entity.ThirdShareResult;
import com.q1.sdk.plugin.callback.CallbackManager;

/**
 * A share's answer goes to the caller and to the game (Q1Callback.onShareCallback; 0 = shared).
 */
final class ShareResults {
    private ShareResults() {
    }

    static void success(String platform, InnerCallback<String> callback) {
        // On success the game always gets code 0 with the fixed message "shared", while the caller
        // gets the platform name.
        CallbackManager.getInstance().onShareCallback(new ThirdShareResult(0, "shared"));
        callback.onSuccess(platform, "shared");
    }

    static void failure(int code, String msg, InnerCallback<String> callback) {
        CallbackManager.getInstance().onShareCallback(new ThirdShareResult(code, msg));
        callback.onFailure(code, msg);
    }
}
