/*
 * Checks the name, then the ID number, then the network, stopping at the first failure. Only when
 * all three pass does it log a realNameBegin event to two report targets and pass the name and ID
 * number to the model's submitRealName.
 */
package com.q1.sdk.user.presenter;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.logsys.entity.ReportFrom;
import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.utils.NetWorkUtils;
import com.q1.sdk.user.contract.realname.RealNameModel;
import com.q1.sdk.user.contract.realname.RealNamePresenterApi;
import com.q1.sdk.user.model.RealNameModelImpl;
import com.q1.sdk.user.usecase.IdCardUseCase;

/**
 * @description: 实名认证
 */
public class RealNameAuthPresenter extends BasePresenter implements RealNamePresenterApi {

    public RealNameModel createModel() {
        return new RealNameModelImpl();
    }


    @Override
    public void verifyRealName(String name, String idNumber) {
        // 校验输入的姓名是否合法
        if (!CacheFactory.obtainUseCase(IdCardUseCase.class).checkName(name)) {
            // A bad name stops here, before the ID number is checked.
            return;
        }

        // 校验输入的身份证是否合法
        if (!CacheFactory.obtainUseCase(IdCardUseCase.class).checkIdNumber(idNumber)) {
            return;
        }

        //网络状态
        if (!NetWorkUtils.getNetworkStatus(ToastCode.CodeModule.AUTH, ToastCode.CodeFrom.BC)) {
            return;
        }
        // This event is logged only after every check passes, so each event matches a submission
        // attempt.
        Q1Logger.builder(ReportFrom.FROM_SDK, Q1Tag.Q1_PAY)
                .action("realNameBegin")
                .target(ReportTarget.THINKING_SDK)
                .target(ReportTarget.BC_USER)
                .track();
        ((RealNameModel) mModel).submitRealName(name, idNumber);
    }


    @Override
    public void getConfigData(Object o) {

    }

    @Override
    public IBaseModel initModel() {
        // verifyRealName casts mModel to RealNameModel, so this must keep returning that type.
        return createModel();
    }
}
