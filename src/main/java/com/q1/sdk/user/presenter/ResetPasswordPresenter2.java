/*
 * Presenter for the reset-password page: it checks the new password and the network, sends the
 * reset through the ResetPasswordContract.Model, and on success logs in with the account and the
 * new password.
 */
package com.q1.sdk.user.presenter;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.utils.NetWorkUtils;
import com.q1.sdk.user.contract.ResetPasswordContract;
import com.q1.sdk.user.model.ResetPasswordModel;
import com.q1.sdk.user.usecase.CodeCheckUseCase;
import com.q1.sdk.user.usecase.LoginUseCase;

/**
 * @category: 重置密码 页面控制类
 */
public class ResetPasswordPresenter2 extends BasePresenter implements ResetPasswordContract.Presenter {

    public ResetPasswordContract.Model createModel() {
        return new ResetPasswordModel();
    }

    @Override
    public IBaseModel initModel() {
        return createModel();
    }

    @Override
    public void getConfigData(Object config) {

    }

    @Override
    public void submitPasswordReset(String account, String password, String code) {
        // A password that fails the check ends the call before the network check or any request.
        if (!CacheFactory.obtainUseCase(CodeCheckUseCase.class).checkPassword(password, ToastCode.CodeModule.LOGIN))
            return;
        // With no network, nothing is sent; the module and source codes passed here are LOGIN and
        // BC.
        if (!NetWorkUtils.getNetworkStatus(ToastCode.CodeModule.LOGIN, ToastCode.CodeFrom.BC)) return;

        ((ResetPasswordContract.Model) mModel).resetPassword(account, password, code, new InnerCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                handleResetSuccess(data, msg);
            }

            void handleResetSuccess(String s, String msg) {
                // Logs in with the account and new password from the outer call, not with the
                // values the callback returns.
                loginWithAccount(account, password);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                showFailure(msg);
            }
        });
    }

    @Override
    public void showFailure(String msg) {
        showServerFailToast(msg);
    }

    @Override
    public void loginWithAccount(String account, String password) {
        // The callback passed is null, so this presenter does nothing with the login result.
        CacheFactory.obtainUseCase
                (LoginUseCase.class).login(account, password, null);
    }
}
