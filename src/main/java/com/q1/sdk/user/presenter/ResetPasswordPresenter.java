/*
 * Sets a new password after captcha recovery and then logs in with it. changePassword validates
 * the password and the network, then sends the user id, account, mobile and captcha from the
 * JumpBuilder. On success, loginAfterChange logs in with the account and new password and notifies
 * FeedbackUseCase; a failed login releases all windows. A failed change goes through
 * handleFailure, which either shows the message as a toast or reopens the captcha window.
 */
package com.q1.sdk.user.presenter;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.NetWorkUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.contract.ResetPasswordContract;
import com.q1.sdk.user.usecase.CodeCheckUseCase;
import com.q1.sdk.user.usecase.FeedbackUseCase;

public class ResetPasswordPresenter extends BasePresenter implements ResetPasswordContract.ResetPasswordView {

    public ResetPasswordContract.ResetPasswordModel createModel() {
        return null;
    }

    @Override
    public void changePassword(JumpBuilder jumpBuilder, String password) {
        CodeCheckUseCase codeCheckUseCase = CacheFactory.obtainUseCase(CodeCheckUseCase.class);
        // The password is checked before the network status, and either check failing returns
        // before any request is sent.
        if (!codeCheckUseCase.checkPassword(password, ToastCode.CodeModule.LOGIN)){
            return;
        }
        if (!NetWorkUtils.getNetworkStatus(ToastCode.CodeModule.LOGIN, ToastCode.CodeFrom.BC)) {
            return;
        }

        codeCheckUseCase.changePassword(jumpBuilder.getUserId(), jumpBuilder.getAccount(), jumpBuilder.getMobile(), jumpBuilder.getCaptcha(), password, new InnerCallback<String>() {
            @Override
            public void onFailure(int code, String tips) {
                handleFailure(code, tips, jumpBuilder);
            }

            @Override
            public void onSuccess(String data, String message) {
                Q1LogUtils.d(Q1Tag.Q1_LOGIN,"修改密码成功");
                loginAfterChange(jumpBuilder.getAccount(), password);//修改成功后，自动登录
            }
        });
    }

    /**
     * 登录
     */
    @Override
    public void loginAfterChange(String account,String password) {
        CodeCheckUseCase codeCheckUseCase = CacheFactory.obtainUseCase(CodeCheckUseCase.class);
        // On failure every window is released, which ends the retrieval flow without a toast; on
        // success only FeedbackUseCase.onLoginSuccess runs here.
        codeCheckUseCase.login(account, password, new InnerCallback<LoginEntity>() {
            @Override
            public void onFailure(int code, String tips) {
                //退出找回
                UIManager.getInstance().releaseALl();
            }

            @Override
            public void onSuccess(LoginEntity data, String message) {
                FeedbackUseCase feedbackUseCase = CacheFactory.obtainUseCase(FeedbackUseCase.class);
                feedbackUseCase.onLoginSuccess();
            }
        });
    }

    /**
     * 失败处理
     */
    @Override
    public void handleFailure(int code, String msg, JumpBuilder jumpBuilder) {
        // Only code 100201442 reopens resetPwdGetCaptcha with the same JumpBuilder; any other code
        // shows the server message as a toast and returns.
        if (100201442 != code) {
            showServerFailToast(msg);
            return;
        }
        UIManager.getInstance().show(UserWindows.resetPwdGetCaptcha, jumpBuilder);
    }

    @Override
    public void getConfigData(Object object) {

    }

    @Override
    public IBaseModel initModel() {
        return createModel();
    }
}
