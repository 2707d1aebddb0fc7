/*
 * Logs in as one chosen account after a phone captcha matched several accounts. multiLogin takes
 * the picked account's id and name, adds the mobile, captcha and captcha type carried in the
 * JumpBuilder, and sends them to the captcha login use case. On success it records a trace event,
 * completes the login and lets the feedback use case run its post-login step.
 */
package com.q1.sdk.user.presenter;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.enums.EventStreamEnum;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.entity.EventStatusEntity;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.usecase.ReportTraceUseCase;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.contract.multilogin.MultiLoginModel;
import com.q1.sdk.user.contract.multilogin.MultiLoginView;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.entity.RetrieveAccountEntity;
import com.q1.sdk.user.usecase.AccountLoginLogUseCase;
import com.q1.sdk.user.usecase.FeedbackUseCase;
import com.q1.sdk.user.utils.AccountUtils;

public class MultiLoginPresenter extends BasePresenter implements MultiLoginView{

    /**
     * Returning null means initModel yields no model; everything this presenter does goes through
     * use cases instead.
     */
    public MultiLoginModel createModel() {
        return null;
    }

    @Override
    public void multiLogin(final JumpBuilder jumpEntity, final RetrieveAccountEntity entity) {
        // entity is dereferenced here before any other step, so callers must pass a non-null
        // account.
        Q1LogUtils.d(Q1Tag.Q1_LOGIN,"accountEntity:"+entity.toString());
        AccountLoginLogUseCase accountLoginLogUseCase = CacheFactory.obtainUseCase(AccountLoginLogUseCase.class);
        accountLoginLogUseCase.loginWithCaptcha(entity.getUserID(),entity.getUserName(),jumpEntity.getMobile(),jumpEntity.getCaptcha(),jumpEntity.getCaptchaType(), new InnerCallback<LoginEntity>() {
            @Override
            public void onSuccess(LoginEntity data, String requestId) {
                handleLoginSuccess(data,requestId);
            }

            @Override
            public void onFailure(int errorCode, String errMsg) {
            }

            private void handleLoginSuccess(LoginEntity loginEntity, String requestId) {
                //上报登录阶段打点信息
                CacheFactory.obtainUseCase(ReportTraceUseCase.class).reportTraceEvent(new EventStatusEntity(EventStreamEnum.Login.phoneMultSuc.name()));
                AccountUtils.finishLogin();

                FeedbackUseCase feedbackUseCase = CacheFactory.obtainUseCase(FeedbackUseCase.class);
                feedbackUseCase.afterLogin();
            }
        });
    }

    @Override
    public void getConfigData(Object object) {

    }

    @Override
    public IBaseModel initModel() {
        return createModel();
    }

}
