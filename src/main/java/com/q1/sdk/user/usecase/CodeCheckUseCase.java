/*
 * Checks captcha and password input against fixed patterns and shows a tip on the current activity
 * when a check fails. It also forwards the retrieve-account password change and the follow-up
 * account login. The checks return booleans so callers can stop before any request is sent.
 */
package com.q1.sdk.user.usecase;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.helper.AESHelper;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.request.UserApi;

/**
 * Captcha / password input checks and the retrieve-account password change.
 */
public class CodeCheckUseCase {

    /**
     * Returns ok unchanged, so each check fits in one return statement. A tip shows only on
     * failure, on whatever activity ContextRepository holds at that moment.
     */
    private static boolean tip(boolean ok, int tipRes) {
        if (!ok) {
            Q1ToastUtils.showTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), ResUtils.getString(tipRes));
        }
        return ok;
    }

    /**
     * A captcha is 4 to 6 digits.
     */
    public boolean checkCodeFormat(String captcha, ToastCode.CodeModule module) {
        // matches needs the whole string to fit, so 12345 passes while 123 and 1234567 fail. Null
        // fails without reaching matches and still shows the tip.
        return tip(captcha != null && captcha.matches("\\d{4,6}"), R.string.q1_captcha_format_error);
    }

    /**
     * A password is 6 to 20 letters or digits.
     */
    public boolean checkPassword(String password, ToastCode.CodeModule module) {
        return tip(password != null && password.matches("[A-Za-z0-9]{6,20}"), R.string.q1_password_format_error);
    }

    /**
     * Sets a new password for an account found through the phone + captcha query.
     */
    public void changePassword(String userId, String account, String mobile, String captcha, String password, InnerCallback<String> callback) {
        // Account, phone and new password are AES-encrypted before sending. The captcha goes in
        // plain form, tagged with the find-account captcha type.
        UserApi.getInstance().retrieveAccountPassword(userId, AESHelper.encrypt(account), AESHelper.encrypt(mobile), captcha,
                CaptchaUseCase.TYPE_FIND_ACCOUNT, AESHelper.encrypt(password), callback);
    }

    /**
     * Delegates to the shared LoginUseCase instance, so this takes the normal account-login path
     * with the login flag.
     */
    public void login(String account, String password, InnerCallback<LoginEntity> callback) {
        CacheFactory.obtainUseCase(LoginUseCase.class).login(account, password, callback);
    }
}
