/*
 * Schedules a repeating token refresh on a main-thread Handler. start clears any pending run and
 * posts refreshTask 30 minutes out. Each run refreshes through LoginInfoUseCase only when
 * LoginRepository has tokens, reports the outcome through LoginResultReporter, and reposts itself.
 * release removes the pending run.
 */
package com.q1.sdk.user.session;

import android.os.Handler;
import android.os.Looper;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.user.callback.LoginCallback;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.login.LoginResultReporter;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.usecase.LoginInfoUseCase;

/**
 * Keeps the session alive: while a user is logged in the tokens are refreshed every 30 minutes and
 * the game gets the new token.
 */
public class SessionTaskManager {
    /**
     * 30 min × 60 s × 1000 ms = 1,800,000 ms; the L suffix keeps the product a long.
     */
    private static final long REFRESH_INTERVAL = 30 * 60 * 1000L;
    private static final SessionTaskManager instance = new SessionTaskManager();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            if (CacheFactory.obtainRepository(LoginRepository.class).hasTokens()) {
                CacheFactory.obtainUseCase(LoginInfoUseCase.class).fetchLoginInfo(true, new LoginCallback() {
                    @Override
                    public void onLogin(LoginEntity loginEntity) {
                        LoginResultReporter.reportTokenUpdate(loginEntity.getAccessToken(), 0);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A failed refresh reports an empty token together with the error code.
                        LoginResultReporter.reportTokenUpdate("", code);
                    }
                });
            }
            // Reposted even when there are no tokens, so the check keeps running every interval
            // until release is called.
            handler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    public static SessionTaskManager getInstance() {
        return instance;
    }

    public void start() {
        // Removing first means calling start twice still leaves a single pending run.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, REFRESH_INTERVAL);
    }

    public void release() {
        handler.removeCallbacks(refreshTask);
    }
}
