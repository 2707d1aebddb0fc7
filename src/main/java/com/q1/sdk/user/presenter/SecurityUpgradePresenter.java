/*
 * Handles the security upgrade page. bindPhone checks the phone format and sends a bind captcha;
 * once it is sent, it records the send, stores the phone in LoginRepository and opens the captcha
 * page. skipBind reads the bind-mobile state from ConfigUseCase and either closes only this page
 * or logs out fully and returns to login.
 */
package com.q1.sdk.user.presenter;

import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.callback.CaptchaCallback;
import com.q1.sdk.user.common.login.LoginSource;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.usecase.CaptchaUseCase;
import com.q1.sdk.user.usecase.LoginUseCase;
import com.q1.sdk.user.usecase.LoginUseCase2;
import com.q1.sdk.user.utils.AccountUtils;

/**
 * Security upgrade page (SecurityUpgradeDialog): bind a phone to the logged-in account, or skip.
 */
public class SecurityUpgradePresenter extends BasePresenter {

    @Override
    public IBaseModel initModel() {
        // Returns no model; both actions go straight to use cases.
        return null;
    }

    /**
     * Sends the bind captcha; the captcha page (BindPhoneCaptchaVerifyDialog) binds with it.
     */
    public void bindPhone(final String phone) {
        // An invalid phone returns here, so no captcha is requested.
        if (!CacheFactory.obtainUseCase(LoginUseCase.class).checkPhoneFormat(phone, ToastCode.CodeModule.LOGIN)) {
            return;
        }
        CacheFactory.obtainUseCase(CaptchaUseCase.class).sendCaptcha(phone, CaptchaUseCase.TYPE_BIND, new CaptchaCallback() {
            @Override
            public void onCaptchaSent(String sentPhone) {
                // The send is recorded under TYPE_SECURITY_BIND, while the request itself used
                // TYPE_BIND.
                AccountUtils.recordCaptchaSent(phone, CaptchaUseCase.TYPE_SECURITY_BIND);
                // The phone goes into LoginRepository before the captcha page is shown; the window
                // itself receives only the flag true.
                CacheFactory.obtainRepository(LoginRepository.class).setPhone(phone);
                UIManager.getInstance().show(UserWindows.bindPhoneCaptchaVerify, true);
            }
        });
    }

    /**
     * Bind state 3 makes binding compulsory: skipping logs out to the login page. Otherwise the
     * page closes and the player goes on.
     */
    public void skipBind() {
        if (CacheFactory.obtainUseCase(ConfigUseCase.class).getBindMobileState() == 3) {
            // All windows are released first, then the session is logged out with 0, and only then
            // is login shown with FROM_SDK as its source.
            UIManager.getInstance().releaseALl();
            CacheFactory.obtainUseCase(LoginUseCase2.class).logout(0);
            CacheFactory.obtainUseCase(LoginUseCase2.class).showLogin(new LoginSource[]{LoginSource.FROM_SDK});
        } else {
            // Any state other than 3 releases only this window and leaves the session logged in.
            UIManager.getInstance().release(UserWindows.securityUpgrade);
        }
    }
}
