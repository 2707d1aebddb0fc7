/*
 * Handles the result of a phone login with a caller-chosen login type. Success is always reported
 * as requestPhoneLoginV2Result with type 1 and code 200 and announced on the loginSuc LiveDataBus
 * channel. If the server returns more than one account, the entity goes to the caller to pick
 * from; otherwise the parent's success steps run and a phoneSingleSuc trace event is sent. Failure
 * runs the parent's failure steps, then reports type 0, shows the server message as a toast and
 * records the failed attempt.
 */
package com.q1.sdk.user.login;

import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.constants.enums.EventStreamEnum;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.entity.EventStatusEntity;
import com.q1.sdk.common.report.ReportUtils;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.usecase.ReportTraceUseCase;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.user.callback.DataCallback;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.usecase.AccountLoginLogUseCase;

import java.util.HashMap;

/**
 * @description: 登录回调
 */

public class PhoneLoginCallback extends UserLoginCallback {

    private DataCallback<LoginEntity> callback;
    /**
     * Kept as given; the parent's getUserName returns it lower-cased, while the failure record
     * uses this original form.
     */
    private String givenUserName;

    public PhoneLoginCallback(String username, int loginType,
                              DataCallback<LoginEntity> callback) {
        super(newBuilder().setUserName(username).setLoginType(loginType));
        this.callback = callback;
        givenUserName = username;
    }

    @Override
    public void onLoginSuccess(LoginEntity loginEntity, String msg) {
        reportPhoneLogin("requestPhoneLoginV2Result", 1, msg, 200);
        LiveDataBus.get().with(ViewActions.LoginSuccessAction.loginSuc, Boolean.class).setValue(true);
        // 返回多个账号时交给外部处理
        if (loginEntity.getAccountList() != null && loginEntity.getAccountList().size() > 1) {
            callback.onData(loginEntity, msg);
        } else {
            super.onLoginSuccess(loginEntity, msg);
            CacheFactory.obtainUseCase(ReportTraceUseCase.class)
                    .reportTraceEvent(new EventStatusEntity(EventStreamEnum.Login.phoneSingleSuc.name()));
        }
    }

    public void reportPhoneLogin(String eventName, int type, String msg, int code) {
        HashMap<String, Object> paramsMap = ReportUtils.getPropertiesMap(msg, code);
        paramsMap.put(ReportConstants.TYPE, type);
        Q1Logger.report(eventName, paramsMap,getLogTag());
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);
        reportPhoneLogin("requestPhoneLoginV2Result", 0, msg, errorCode);
        Q1ToastUtils.showServerTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), msg);
        CacheFactory.obtainUseCase(AccountLoginLogUseCase.class).recordLogin(givenUserName, 1,
                errorCode);
    }

    @Override
    public void onSuccess(LoginEntity resultEntity, String msg) {
        onLoginSuccess(resultEntity, msg);
    }
}
