/*
 * Presenter for choosing how to get back an account: it reads the saved accounts from
 * AccountRepository, turns each one that has a user id into a RetrieveAccountEntity, and opens the
 * query-result window listing them. When no usable account is left, it opens the ID-card query
 * window instead.
 */
package com.q1.sdk.user.presenter;

import android.text.TextUtils;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.base.IBaseModel;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.contract.RetrieveAccountWayContract;
import com.q1.sdk.user.entity.AccountInfo;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.RetrieveAccountEntity;
import com.q1.sdk.user.repository.AccountRepository;
import com.q1.sdk.user.ui.retrieveaccount.RetrieveAccountType;

import java.util.ArrayList;
import java.util.List;

/**
 * 找回方式选择页面控制类
 */
public class RetrieveAccountWayPresenter extends BasePresenter implements RetrieveAccountWayContract.Presenter {
    private static final String TAG = "RetrieveAccountWayP";

    public RetrieveAccountWayContract.Model createModel() {
        return null;
    }

    @Override
    public IBaseModel initModel() {
        return createModel();
    }

    @Override
    public void getConfigData(Object config) {

    }

    /** 显示  RetrieveAccountWay页面 */
    @Override
    public void showRetrieveAccountWay() {
        // The list counts only accounts that have a user id, so saved accounts without user info
        // do not lead to the local-result window.
        List<RetrieveAccountEntity> accountList = loadLocalAccounts();                 //加载本地保存账号

        if (accountList.size() > 0) {//本地有注册账号
            JumpBuilder jumpBuilder = new JumpBuilder();
            jumpBuilder.setAccountList(accountList);
            // The window gets the RETRIEVE_FROM_LOCAL_SD type and a JumpBuilder that carries the
            // built list.
            UIManager.getInstance().show(UserWindows.queryAccountResult, RetrieveAccountType.RETRIEVE_FROM_LOCAL_SD, jumpBuilder);
        } else {
            UIManager.getInstance().show(UserWindows.queryIdCardFormAccount);
        }
    }

    /**
     * 加载本地已保存的账户列表
     */
    private List<RetrieveAccountEntity> loadLocalAccounts() {
        // The filter values 1, 2 and 3 are passed as they are; toString is called on the result
        // without a null check, so it must not be null.
        ArrayList<AccountInfo.Account> accountListByFilter = CacheFactory.obtainRepository(AccountRepository.class).queryAccounts(
                1, 2, 3);
        Q1LogUtils.d(Q1Tag.Q1_LOGIN, "RetrieveAccountWayPaccountListByFilter() :" + accountListByFilter.toString());

        ArrayList<RetrieveAccountEntity> retAcctList = new ArrayList<RetrieveAccountEntity>();
        for (AccountInfo.Account account : accountListByFilter) {
            /* account's userInfo/userId is null. */
            if (account.getUserInfo() == null || TextUtils.isEmpty(account.getUserInfo().getUserId())) {
                Q1LogUtils.e(Q1Tag.Q1_LOGIN, "RetrieveAccountWayPgetQueryAccountList() error: account's userInfo/userId is null.");
                continue;
            }

            // Copies name, user id, last time, login type and password into the entity, keeping
            // the repository's order.
            RetrieveAccountEntity entity = new RetrieveAccountEntity();
            entity.setUserName(account.getUsername());
            entity.setUserID(account.getUserInfo().getUserId());
            entity.setLastLoginDate(account.getTime());
            entity.setLoginType(account.getLoginType());
            entity.setPwd(account.getPassword());
            retAcctList.add(entity);
        }
        return retAcctList;
    }
}
