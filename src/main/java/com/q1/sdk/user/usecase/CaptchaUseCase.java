/*
 * Wraps the captcha requests of UserApi and encrypts the phone or account before sending, except
 * in sendFindAccountCaptcha. The two send methods fire the callback's start hooks at once and
 * share answer, which passes each outcome to every CaptchaCallback method, so a page can listen on
 * whichever hook it uses. sendCode and sendFindAccountCaptcha first validate the number with
 * PhoneNumberUseCase. When that check fails they send nothing and never call the callback.
 */
package com.q1.sdk.user.usecase;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.helper.AESHelper;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.user.callback.CaptchaCallback;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.request.UserApi;

/**
 * Sends SMS captchas. The type tells the server what the captcha is for; the same type is used
 * when the captcha is checked or spent.
 */
public class CaptchaUseCase {
    public static final int TYPE_SECURITY_BIND = 2;
    public static final int TYPE_FIND_ACCOUNT = 3;
    public static final int TYPE_FIND_PASSWORD = 4;
    public static final int TYPE_BIND = 5;

    /**
     * Phone captcha through the "account" send (SEND_CAPTCHA); every CaptchaCallback method hears
     * the outcome, a failure is also shown.
     */
    public void sendCaptcha(String phone, int type, CaptchaCallback callback) {
        callback.onStart();
        callback.onCaptchaStart();
        // The false flag leaves the cached login phone unchanged.
        UserApi.getInstance().sendCaptcha(AESHelper.encrypt(phone), type, answer(phone, callback, false));
    }

    /**
     * Phone captcha through REQUEST_CAPTCHA (login types are sent without the session header);
     * once sent, the phone is cached for the captcha page, which logs in with it.
     */
    public void sendPhoneCaptcha(String phone, int type, CaptchaCallback callback) {
        callback.onStart();
        callback.onCaptchaStart();
        UserApi.getInstance().requestCaptcha(AESHelper.encrypt(phone), type, answer(phone, callback, true));
    }

    /**
     * Shared by both send paths; cachePhone is the only difference between them.
     */
    private InnerCallback<String> answer(final String phone, final CaptchaCallback callback, final boolean cachePhone) {
        return new InnerCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (cachePhone) {
                    // Cached only on success, so a failed send keeps the earlier phone.
                    CacheFactory.obtainRepository(LoginRepository.class).setPhone(phone);
                }
                callback.onSuccess(msg);
                callback.onCaptchaSent(phone);
                callback.onCaptchaResult(true, phone, 0, msg);
                // On success the reported code is 0 and the code string is empty.
                callback.onReport(true, msg, 0, "");
            }

            @Override
            public void onFailure(int code, String msg) {
                // The server message is shown as a toast on the current activity before any
                // callback runs.
                Q1ToastUtils.showServerTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), msg);
                // The first argument is true only for negative codes, and the code is also passed
                // as text. Example: code -1 gives (true, "-1", -1, msg).
                callback.onFailure(code < 0, String.valueOf(code), code, msg);
                callback.onFailure(msg);
                callback.onCaptchaFailed(msg);
                callback.onError(msg);
                callback.onCaptchaResult(false, phone, code, msg);
                callback.onReport(false, msg, code, String.valueOf(code));
            }
        };
    }

    /**
     * Resends the forgotten-password captcha to a phone (expired-captcha page).
     */
    public void sendCode(ToastCode.CodeModule module, String mobile, InnerCallback<String> callback) {
        if (CacheFactory.obtainUseCase(PhoneNumberUseCase.class).checkPhoneNumber(mobile, module)) {
            // Always uses the find-password type, the same type that AccountUseCase.changePassword
            // later checks it with.
            UserApi.getInstance().sendCaptcha(AESHelper.encrypt(mobile), TYPE_FIND_PASSWORD, callback);
        }
    }

    /**
     * Captcha for finding the accounts bound to a phone.
     */
    public void sendFindAccountCaptcha(ToastCode.CodeModule module, String phone, InnerCallback<String> callback) {
        if (CacheFactory.obtainUseCase(PhoneNumberUseCase.class).checkPhoneNumber(phone, module)) {
            UserApi.getInstance().retrieveAccountForCaptcha(phone, callback);
        }
    }

    /**
     * Forgotten password: captcha to the phone bound to an account (or to the phone typed).
     */
    public void sendFindPasswordCaptcha(String account, InnerCallback<String> callback) {
        // Sent without the phone check that sendCode makes, so an account name also passes
        // through.
        UserApi.getInstance().sendCaptcha(AESHelper.encrypt(account), TYPE_FIND_PASSWORD, callback);
    }

    /**
     * Checks a captcha on the server without spending it on a login.
     */
    public void checkCaptcha(String account, String captcha, int type, InnerCallback<String> callback) {
        // The type must match the one the captcha was sent with. AccountUseCase.changePassword,
        // for example, passes TYPE_FIND_PASSWORD.
        UserApi.getInstance().checkCaptcha(AESHelper.encrypt(account), captcha, type, callback);
    }
}
