/*
 * Combines an optional session refresh through LoginInfoUseCase with closing every window.
 */
package com.q1.sdk.user.usecase;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.callback.LoginCallback;

/**
 * Ends a page flow on a logged-in account (e.g. visitor upgrade): the user data is refreshed when
 * asked and the pages close; the account stays logged in.
 */
public class LoginFinishUseCase {

    public void finish(boolean refresh, LoginCallback callback) {
        if (refresh) {
            CacheFactory.obtainUseCase(LoginInfoUseCase.class).fetchLoginInfo(true, callback);
        }
        // Windows close at once, without waiting for the refresh; the refresh result reaches only
        // the callback.
        UIManager.getInstance().releaseALl();
    }
}
