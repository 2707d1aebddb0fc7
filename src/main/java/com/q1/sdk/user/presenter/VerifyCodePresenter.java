/*
 * Presenter for the expired-verification-code page: it sends a code to a mobile number through
 * CaptchaUseCase and changes the password through AccountUseCase, using the mobile, account and
 * user id carried by a JumpBuilder. When the code is sent, it shows a toast, posts a masked-number
 * tip and starts the countdown over LiveDataBus. When the password change succeeds, it reports the
 * event and opens the accountResetPass window with the same builder. Failures on either path show
 * the server message as a toast, and the password path also reports them.
 */
package com.q1.sdk.user.presenter;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.report.ReportUtils;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.contract.VerifyCodeContract;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.model.VerifyCodeModel;
import com.q1.sdk.user.usecase.AccountUseCase;
import com.q1.sdk.user.usecase.CaptchaUseCase;

/**
 * @category: 过期验证码 页面控制类
 */
public class VerifyCodePresenter extends BasePresenter implements VerifyCodeContract.Presenter {

    public VerifyCodeContract.Model createModel() {
        return new VerifyCodeModel();
    }

    @Override
    public IBaseModel initModel() {
        return createModel();
    }

    @Override
    public void getConfigData(Object config) {

    }

    @Override
    public void sendVerificationCode(String mobile) {
        // The send is tagged with the LOGIN module code.
        CacheFactory.obtainUseCase(CaptchaUseCase.class).sendCode(ToastCode.CodeModule.LOGIN, mobile, new InnerCallback<String>() {
            @Override
            public void onSuccess(String s, String msg) {
                handleSendSuccess(s, msg);
            }

            void handleSendSuccess(String s, String msg) {
                // The toast is shown on the activity held by ContextRepository.
                Q1ToastUtils.showTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), ResUtils.getString(R.string.q1_send_verification_success));

                String starMobile = ResUtils.getString(R.string.q1_send_verification_for_phone) + "\u0020"+ StringUtil.getStarMobile(mobile);
                LiveDataBus.get().with(ViewActions.SendTipAction.updateTipTvSend, String.class).setValue(starMobile);
                // The countdown starts only after a successful send, so a failed send leaves it
                // idle and lets the user try again at once.
                LiveDataBus.get().with(ViewActions.CountDownAction.startCountDown, Boolean.class).setValue(true);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                showServerFailToast(msg);
            }
        });
    }

    @Override
    public void updatePassword(String password, JumpBuilder builder) {
        // builder.toString is called straight away, so a null builder throws before any request is
        // sent.
        Q1LogUtils.d(Q1Tag.Q1_LOGIN, "updatePwdBuilder:" + builder.toString());
        // The new password goes out with the mobile, account and user id taken from the builder
        // the page was opened with.
        CacheFactory.obtainUseCase(AccountUseCase.class).changePassword(builder.getMobile(), password, builder.getAccount(),
                builder.getUserId(), new InnerCallback<JumpBuilder>() {
                    @Override
                    public void onSuccess(JumpBuilder data, String msg) {
                        handleUpdateSuccess(data, msg);
                    }

                    // The window is opened with the outer builder, not with the JumpBuilder the
                    // callback returns.
                    void handleUpdateSuccess(JumpBuilder b, String msg) {
                        Q1Logger.report(ReportConstants.REQUEST_PASTDUE_CAPTCHA_PWD_SUC, ReportUtils.getPropertiesMap(msg, 0),
                                VerifyCodePresenter.this.getTag());
                        //密码重置2 dialog
                        UIManager.getInstance().show(UserWindows.accountResetPass, builder);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // The failure is reported with the server error code before the toast is
                        // shown.
                        Q1Logger.report(ReportConstants.REQUEST_PASTDUE_CAPTCHA_PWD_FAILED, ReportUtils.getPropertiesMap(msg, errorCode),
                                VerifyCodePresenter.this.getTag());
                        showServerFailToast(msg);
                    }
                });
    }
}
