/*
 * Forwards activity lifecycle events to shared objects of the user module: the first resume starts
 * the SessionTaskManager, configuration changes go out on the LiveDataBus, and destroy clears the
 * login-pending flag in LoginRepository.
 */
package com.q1.sdk.user.usecase;

import android.content.res.Configuration;

import com.q1.sdk.common.constants.BusForeverConstant;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.session.SessionTaskManager;

/**
 * The game activity's lifecycle as the user module sees it.
 */
public class UserLifecycleUseCase {

    /**
     * First resume after init: the session keep-alive starts.
     */
    public void onFirstResume() {
        SessionTaskManager.getInstance().start();
    }

    /**
     * Pages that lay out by orientation (e.g. the real-name keyboard) hear of the change.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        LiveDataBus.get().with(BusForeverConstant.User.onConfigurationChanged, Configuration.class).setValue(newConfig);
    }

    /**
     * The activity is gone, and with it any login page.
     */
    public void onDestroy() {
        // Reset so the flag does not outlive the activity; it lives in a repository obtained from
        // CacheFactory, not in the activity itself.
        CacheFactory.obtainRepository(LoginRepository.class).setLoginPending(false);
    }
}
