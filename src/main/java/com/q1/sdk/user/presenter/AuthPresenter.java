/*
 * Presenter for the real-name page. getConfigData resets the page's tip text and button flag
 * through LiveDataBus. On submit, authenticate validates name and ID number with IdCardUseCase,
 * then checks the network, then passes the normalized values to RealNameModelImpl; the first
 * failed step stops the submit.
 */
package com.q1.sdk.user.presenter;

import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.utils.NetWorkUtils;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.contract.realname.RealNameModel;
import com.q1.sdk.user.model.RealNameModelImpl;
import com.q1.sdk.user.usecase.IdCardUseCase;

/**
 * Real-name page (AuthenticationDialog): checks name and ID number, then sends them.
 */
public class AuthPresenter extends BasePresenter {

    @Override
    public IBaseModel initModel() {
        // authenticate casts mModel to RealNameModel, so the model returned here needs to
        // implement it.
        return new RealNameModelImpl();
    }

    /**
     * The page starts with an empty tip and the confirm button enabled.
     */
    public void getConfigData(Object config) {
        LiveDataBus.get().with(ViewActions.AuthTipAction.updateTipTv, String.class).setValue("");
        LiveDataBus.get().with(ViewActions.AuthTipAction.authenticationConfirmBtn, Boolean.class).setValue(false);
    }

    public void authenticate(String name, String idNumber) {
        IdCardUseCase idCardUseCase = CacheFactory.obtainUseCase(IdCardUseCase.class);
        if (!idCardUseCase.checkName(name) || !idCardUseCase.checkIdNumber(idNumber)) {
            return;
        }
        // The network is checked only after both inputs pass, so format errors are caught even
        // offline. What gets sent is the trimmed name and the upper-cased ID number: an ID ending
        // in a lowercase x goes out with X.
        if (!NetWorkUtils.getNetworkStatus(ToastCode.CodeModule.AUTH, ToastCode.CodeFrom.BC)) {
            return;
        }
        ((RealNameModel) mModel).submitRealName(name.trim(), idNumber.toUpperCase());
    }
}
