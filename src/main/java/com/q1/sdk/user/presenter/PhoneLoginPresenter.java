/*
 * Handles phone-number login. getConfigData prefills the phone field. loginByPhone checks the
 * privacy policy, then either sends a captcha or reuses one already sent. sendCaptcha reports the
 * outcome and opens the captcha entry window. The captcha type 1 is passed to sendPhoneCaptcha,
 * markCaptchaSent and shouldSendCaptcha alike, so the three calls must change together. No model
 * is used, because createModel returns null.
 */
package com.q1.sdk.user.presenter;

import android.text.TextUtils;

import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.report.ReportUtils;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.callback.CaptchaCallback;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.contract.phonelogin.PhoneLoginModel;
import com.q1.sdk.user.contract.phonelogin.PhoneLoginView;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.LoginPageInfo;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.usecase.CaptchaUseCase;
import com.q1.sdk.user.utils.AccountUtils;

import java.util.HashMap;

public class PhoneLoginPresenter extends BasePresenter implements PhoneLoginView {

    public PhoneLoginModel createModel() {
        return null;
    }

    /**
     * A passed JumpBuilder wins even if its account is null. Only when no JumpBuilder is passed
     * does the phone cached in LoginRepository fill the field, and an empty cached phone posts
     * nothing.
     */
    public void fillAutoAccount(JumpBuilder jumpBuilder) {
        if (jumpBuilder != null) {
            LiveDataBus.get().with(ViewActions.LoginSuccessAction.autoFillAccount, String.class).setValue(jumpBuilder.getAccount());
            return;
        }

        LoginRepository loginRepository = CacheFactory.obtainRepository(LoginRepository.class);
        String phone = loginRepository.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            LiveDataBus.get().with(ViewActions.LoginSuccessAction.autoFillAccount, String.class).setValue(phone);
        }
    }

    @Override
    public void sendCaptcha(final String phone) {
        CaptchaUseCase captchaUseCase = CacheFactory.obtainUseCase(CaptchaUseCase.class);
        captchaUseCase.sendPhoneCaptcha(phone, 1, new CaptchaCallback() {
            @Override
            public void onStart() {
                LiveDataBus.get().with(ViewActions.LoginSuccessAction.showGoTextView, Boolean.class).setValue(true);
            }

            //验证码发送成功
            @Override
            public void onSuccess(String data) {
                // Marks this phone and type as sent in AccountUtils; loginByPhone checks the same
                // pair through shouldSendCaptcha.
                AccountUtils.markCaptchaSent(phone, 1);
                // 弹出检测验证码窗口
                UIManager.getInstance().show(UserWindows.captchaVerify, true);

            }

            //验证码发送失败
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onReport(boolean isSuc, String requestId, int failedType, String errorCodeNumber) {
                // Both outcomes use the same helper; only the event name depends on isSuc, while
                // the request id, failure type and error code pass through as given.
                if (isSuc) {
                    reportWithCode(ReportConstants.REQUEST_PHONE_CAPTCHA_SUC, requestId, failedType, errorCodeNumber);
                } else {
                    reportWithCode(ReportConstants.REQUEST_PHONE_CAPTCHA_FAILED, requestId, failedType, errorCodeNumber);
                }
            }
        });
    }

    /**
     * Adds the server error code under CODE_NUMBER to the usual request-id and failure-type map,
     * then logs it under this presenter's tag.
     */
    private void reportWithCode(String reportName, String requestId, int failedType, String errorCodeNumber) {
        HashMap<String, Object> reportParams = ReportUtils.getPropertiesMap(requestId, failedType);
        reportParams.put(ReportConstants.CODE_NUMBER, errorCodeNumber);
        Q1Logger.report(reportName, reportParams, getTag());
    }

    @Override
    public void loginByPhone(boolean isRegister, String phone) {
        //如果不是注册状态，检测是否需要用户协议弹窗
        if (!isRegister) {
            // 检测用户隐私政策是否已经同意
            ConfigUseCase configUseCase = CacheFactory.obtainUseCase(ConfigUseCase.class);
            // If the login policy still has to be shown, the agreement window receives the phone
            // in a LoginPageInfo and the method stops here; registration skips this check
            // entirely.
            if (configUseCase.needShowLoginUiPolicy()) {
                UIManager.getInstance().show(UserWindows.agreePrivacyAndLogin, new LoginPageInfo(LoginPageInfo.LoginType.PHONE, phone, ""));
                return;
            }
        }

        // When no new captcha is needed, the phone is cached in LoginRepository and the entry
        // window opens with false, where a fresh send in sendCaptcha passes true.
        if (AccountUtils.shouldSendCaptcha(phone, 1)) {
            sendCaptcha(phone);
        } else {
            //缓存手机号信息
            CacheFactory.obtainRepository(LoginRepository.class).setPhone(phone);

            // 弹出输入验证码窗口
            UIManager.getInstance().show(UserWindows.captchaVerify, false);
        }
    }

    @Override
    public void getConfigData(Object object) {
        // The config object is cast to JumpBuilder. A null takes the cached-phone fallback in
        // fillAutoAccount, while any other type throws ClassCastException.
        fillAutoAccount((JumpBuilder) object);
    }

    @Override
    public IBaseModel initModel() {
        return createModel();
    }

}
