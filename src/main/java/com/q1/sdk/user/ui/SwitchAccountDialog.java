/*
 * initData fills AllAccountAdapter from AccountLoginPresenter.getAccountList, and a delete
 * refreshes it the same way. Delete listeners are attached as the ListView adds rows, and each one
 * looks up its row's position at click time. Every pick, whichever adapter callback fires, closes
 * this window and calls doLogin; the other-login link opens otherLogin instead.
 */
package com.q1.sdk.user.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.adapter.AllAccountAdapter;
import com.q1.sdk.user.entity.AccountInfo;
import com.q1.sdk.user.entity.HistoryAccountEntity;
import com.q1.sdk.user.presenter.AccountLoginPresenter;
import com.q1.sdk.user.repository.AccountRepository;
import com.q1.sdk.user.ui.weight.slidinglist.SlideView;

/**
 * Accounts saved on this device (page id "SW"). Picking one logs in by its stored login type;
 * sliding a row left uncovers delete.
 */
public class SwitchAccountDialog extends BaseMvpDialog<AccountLoginPresenter> implements AllAccountAdapter.AllAccountListener {
    /**
     * Created in initView and filled in initData, so initView must run first.
     */
    private AllAccountAdapter adapter;

    @Override
    public AccountLoginPresenter initInject() {
        return new AccountLoginPresenter();
    }

    @Override
    public String getPageId() {
        return "SW";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_switch_account;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_switch_accounts);
        final ListView listView = findViewById(R.id.listview);
        adapter = new AllAccountAdapter(getContext());
        adapter.setListener(this);
        listView.setAdapter(adapter);
        // Every row added to the list is cast to SlideView, so the adapter must build SlideView
        // rows.
        listView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, final View child) {
                ((SlideView) child).setOnDeleteClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is looked up when delete is tapped, not when the row was
                        // added, because ListView reuses row views for different items.
                        HistoryAccountEntity entity = (HistoryAccountEntity) adapter.getItem(listView.getPositionForView(child));
                        // The account is removed from AccountRepository, and then the whole list
                        // is reloaded from the presenter rather than dropping a single row.
                        CacheFactory.obtainRepository(AccountRepository.class).deleteAccount(entity.getHistoryAccount());
                        ((SlideView) child).close();
                        adapter.setAccounts(mPresenter.getAccountList());
                    }
                });
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        findViewById(R.id.tv_other_bc_sw03).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.getInstance().release(UserWindows.switchAccount);
                UIManager.getInstance().show(UserWindows.otherLogin);
            }
        });
    }

    @Override
    public void initData() {
        adapter.setAccounts(mPresenter.getAccountList());
    }

    /**
     * Closes the switch window before the login starts.
     */
    private void login(AccountInfo.Account account) {
        UIManager.getInstance().release(UserWindows.switchAccount);
        mPresenter.doLogin(account);
    }

    @Override
    public void onAccountClick(View view, AccountInfo.Account account) {
        login(account);
    }

    /**
     * All three adapter callbacks do the same thing: the current account and any other account are
     * logged in alike.
     */
    @Override
    public void onCurrentAccountClick(View view, AccountInfo.Account account) {
        login(account);
    }

    @Override
    public void onAccountSwitch(View view, AccountInfo.Account account) {
        login(account);
    }
}
