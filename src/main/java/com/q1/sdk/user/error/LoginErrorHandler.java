/*
 * Handles a fatal login error. It logs the error with a stack trace, logs the user out, reports
 * the error code, and on the main thread shows a tip toast and starts login again. The toast code
 * is always the BC / BC_PARAM_08 login code, so every caller gets the same message and error code
 * whatever err contains.
 */
package com.q1.sdk.user.error;

import android.app.Activity;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.thread.wheel.ThreadPoolSchedulerDef;
import com.q1.common.thread.wheel.ThreadPoolType;
import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.common.utils.StackUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.common.login.LoginSource;
import com.q1.sdk.user.login.LoginResultReporter;
import com.q1.sdk.user.usecase.LoginUseCase;

/**
 * 当登录出现严重错误时，Toast Tips
 */
public class LoginErrorHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logoutWithError(final String err) {
        if (PatchProxy.proxy(new Object[]{err}, null, changeQuickRedirect, true, 329, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        final ToastCode toastCode = ToastCode.getLoginCode(ToastCode.CodeFrom.BC, ToastCode.CodeDetailLogin.BC_PARAM_08);
        // err only enters the log text; the toast and the report both use toastCode.
        String stackTrace = StackUtils.getStackTrace(toastCode.toastMsg + "：" + err);
        Q1LogUtils.e(Q1Tag.Q1_LOGIN, stackTrace);
        // The activity is read on the calling thread before logout runs, then captured by the
        // runnable, so the toast targets the activity that was current when the error occurred.
        final Activity activity = CacheFactory.obtainRepository(ContextRepository.class).getActivity();
        CacheFactory.obtainUseCase(LoginUseCase.class).logout();
        // The toast and the login restart are posted to the main thread, while reportLoginError
        // below runs on the calling thread, so the report may be sent before the toast appears.
        ThreadPoolSchedulerDef
                .getInstance()
                .getPoolService()
                .threadPool(ThreadPoolType.MAIN)
                .run(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 330, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Q1ToastUtils.showTipsAndReport(activity, toastCode);
                        // Runs after the toast within the same main-thread task; the empty
                        // LoginSource array starts login with no source given.
                        CacheFactory.obtainUseCase(LoginUseCase.class).startLogin(new LoginSource[0]);
                    }
                });
        LoginResultReporter.reportLoginError(toastCode.errorCode, toastCode.errorMsg);
    }
}
