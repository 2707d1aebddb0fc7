/*
 * Turns an ID card number into a list of linked accounts. queryAccountList checks the number and
 * the network state, then asks the model for the list and sends the answer to showAccountList or
 * showTip. Results never come back as return values; they reach the view through the updateTipTv
 * channel on LiveDataBus or through the queryAccountResult window opened by UIManager.
 */
package com.q1.sdk.user.presenter;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.NetWorkUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.contract.accountlist.AccountListModel;
import com.q1.sdk.user.contract.accountlist.AccountListView;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.RetrieveAccountEntity;
import com.q1.sdk.user.model.AccountListModelImpl;
import com.q1.sdk.user.ui.retrieveaccount.RetrieveAccountType;
import com.q1.sdk.user.usecase.IdCardUseCase;

import java.util.List;

/**
 * Looks up the accounts registered with an ID card number and opens the result window in local
 * HTTP mode.
 */
public class AccountListPresenter extends BasePresenter implements AccountListView {

    /**
     * Supplies the model that queryAccountList later reads through mModel and casts to
     * AccountListModel, so returning another type would make that cast fail.
     */
    public AccountListModel createModel() {
        return new AccountListModelImpl();
    }

    @Override
    public void queryAccountList(final String idNumber) {
        //检测手机号格式
        IdCardUseCase idCardUseCase = CacheFactory.obtainUseCase(IdCardUseCase.class);
        // If the ID number is invalid or the network is off, the method returns with no request and
        // no tip set here.
        if (!idCardUseCase.isIdNumberValid(idNumber)) {
            return;
        }
        //是否开启网络
        if (!NetWorkUtils.getNetworkStatus(ToastCode.CodeModule.LOGIN, ToastCode.CodeFrom.BC)) {
            return;
        }
        //向服务器请求检测账户是否存在
        ((AccountListModel) mModel).requestAccountList(idNumber, new InnerCallback<List<RetrieveAccountEntity>>() {

            @Override
            public void onSuccess(List<RetrieveAccountEntity> data, String requestId) {
                handleSuccess(data,requestId);
            }

            @Override
            public void onFailure(int failedType, String requestId) {

                // The callback's second argument is posted directly as the tip text, so whatever
                // the model passes there is what the user sees.
                showTip(requestId);
            }

            private void handleSuccess(List<RetrieveAccountEntity> data, String requestId) {
                showAccountList(data);
            }
        });

    }

    @Override
    public void showAccountList(List<RetrieveAccountEntity> data) {
        // Only a non-null empty list sets the not-found tip; a null list falls through and is
        // wrapped in the JumpBuilder just like a filled one.
        if (data != null && data.size() == 0) {
            LiveDataBus.get().with(ViewActions.LoginTipAction.updateTipTv, String.class).setValue(ResUtils.getString(R.string.q1_query_not_account));
            return;
        }

        JumpBuilder entity = new JumpBuilder();
        entity.setAccountList(data);
        // The RETRIEVE_FROM_LOCAL_HTTP type tells the result window where the accounts came from,
        // unlike the RETRIEVE_FROM_CAPTCHA type used by the phone lookup.
        UIManager.getInstance().show(UserWindows.queryAccountResult, RetrieveAccountType.RETRIEVE_FROM_LOCAL_HTTP, entity);
    }

    @Override
    public void showTip(String message) {
        LiveDataBus.get().with(ViewActions.LoginTipAction.updateTipTv, String.class).setValue(message);
    }

    @Override
    public void getConfigData(Object object) {

    }

    @Override
    public IBaseModel initModel() {
        return createModel();
    }
}
