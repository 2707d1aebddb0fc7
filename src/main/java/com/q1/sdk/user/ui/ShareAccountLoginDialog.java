/*
 * Takes the first account from AccountLoginPresenter.getAccountList and shows its username.
 * onClick closes this window, then either logs in with that account or opens accountLoginRegister.
 * With an empty list the login button is hidden, so only the other-account link remains.
 */
package com.q1.sdk.user.ui;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.ConfigUseCase;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.entity.AccountInfo;
import com.q1.sdk.user.presenter.AccountLoginPresenter;

import java.util.ArrayList;

/**
 * Offers the newest account saved on this device (also by the maker's other games) for a one-tap
 * login (page id "SA"); another account can be chosen instead.
 */
public class ShareAccountLoginDialog extends BaseMvpDialog<AccountLoginPresenter> implements View.OnClickListener {
    /**
     * Stays null when the list is empty; only the login button reads it, and that button is hidden
     * in that case.
     */
    private AccountInfo.Account account;

    @Override
    public AccountLoginPresenter initInject() {
        return new AccountLoginPresenter();
    }

    @Override
    public String getPageId() {
        return "SA";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_share_account;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_account_login);
        findViewById(R.id.btn_login_bc_sa02).setOnClickListener(this);
        findViewById(R.id.tv_other_bc_sa03).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ArrayList<AccountInfo.Account> accounts = mPresenter.getAccountList();
        if (accounts.isEmpty()) {
            findViewById(R.id.btn_login_bc_sa02).setVisibility(View.GONE);
            return;
        }
        // Index 0 is the account offered; the order of the list comes from the presenter.
        account = accounts.get(0);
        ((TextView) findViewById(R.id.tv_account)).setText(account.getUsername());
    }

    @Override
    public void onClick(View v) {
        UIManager.getInstance().release(UserWindows.shareAccountLogin);
        // Any click other than the login button, such as the other-account link, opens
        // accountLoginRegister.
        if (v.getId() != R.id.btn_login_bc_sa02) {
            UIManager.getInstance().show(UserWindows.accountLoginRegister);
        } else if (CacheFactory.obtainUseCase(ConfigUseCase.class).needShowLoginUiPolicy()) {
            mPresenter.showShareAccountLogin(account);
        } else {
            mPresenter.doLogin(account);
        }
    }
}
