/*
 * Records in LoginRepository that a login is pending whenever a login page is built. The alias
 * methods all go through prepare, and the quick page also sets the trace login type.
 */
package com.q1.sdk.user.usecase;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.usecase.ReportTraceUseCase;
import com.q1.sdk.user.common.login.LoginType;
import com.q1.sdk.user.repository.LoginRepository;

/**
 * A login page is being built: a login is pending until one succeeds.
 */
public class InitUseCase2 {

    public void prepare() {
        CacheFactory.obtainRepository(LoginRepository.class).setLoginPending(true);
    }

    public void initLoginPage() {
        prepare();
    }

    /**
     * The account / quick page: its login events count as one-key logins.
     */
    public void recordQuickLoginShown() {
        prepare();
        // Set on the shared ReportTraceUseCase, so it holds until something else sets another
        // type.
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).setCurLoginType(LoginType.ONE_KEY_LOGIN);
    }
}
