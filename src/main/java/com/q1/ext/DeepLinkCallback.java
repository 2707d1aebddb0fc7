/*
 * Single-method receiver called with each deep link's packed text.
 */
package com.q1.ext;

/**
 * The game's receiver of deep links (see Q1UnityActivity.RegisterDeepLink); msg is
 * "uri|host|query|fragment".
 */
public interface DeepLinkCallback {
    void OnUserActivity(String msg);
}
