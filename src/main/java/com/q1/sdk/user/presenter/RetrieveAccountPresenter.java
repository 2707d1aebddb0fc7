/*
 * Acts on an account the user picked from a retrieval result. retrieveAccount hands the pick to a
 * RetrieveAccountHandler, and showResetPass opens the password reset window for it. Both rely on
 * the JumpBuilder from the earlier lookup for the captcha and mobile.
 */
package com.q1.sdk.user.presenter;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.contract.retrieveaccount.RetrieveAccountModel;
import com.q1.sdk.user.contract.retrieveaccount.RetrieveAccountView;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.RetrieveAccountEntity;
import com.q1.sdk.user.model.RetrieveAccountModelImpl;
import com.q1.sdk.user.ui.retrieveaccount.handler.RetrieveAccountHandler;

public class RetrieveAccountPresenter extends BasePresenter implements RetrieveAccountView {

    public RetrieveAccountModel createModel() {
        return new RetrieveAccountModelImpl();
    }

    @Override
    public void retrieveAccount(final JumpBuilder jumpEntity, final RetrieveAccountEntity entity) {
        Q1LogUtils.d(Q1Tag.Q1_LOGIN,"accountEntity:"+entity.toString());
        // A new handler is built on every call, so no handler state carries over between picks;
        // entity must be non-null because the log line above dereferences it.
        RetrieveAccountHandler handler = new RetrieveAccountHandler();
        handler.handle(jumpEntity,entity);
    }

    @Override
    public void showResetPass(JumpBuilder jumpEntity, RetrieveAccountEntity item) {
        // A fresh JumpBuilder is built rather than reusing jumpEntity: captcha and mobile come
        // from the lookup, and account name and user id come from the chosen item.
        JumpBuilder jumpBuilder = new JumpBuilder();
        jumpBuilder.setCaptcha(jumpEntity.getCaptcha());
        jumpBuilder.setAccount(item.getUserName());
        jumpBuilder.setMobile(jumpEntity.getMobile());
        jumpBuilder.setUserId(item.getUserID());
        UIManager.getInstance().show(UserWindows.accountResetPass,jumpBuilder);
    }

    @Override
    public void getConfigData(Object object) {

    }

    @Override
    public IBaseModel initModel() {
        return createModel();
    }
}
