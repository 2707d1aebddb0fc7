/*
 * Wraps a PopupWindow holding a ListView of saved accounts, which toggle opens under the account
 * field at that field's width. The list is reread from AccountUseCase each time it opens and after
 * each delete, so it matches what is stored. This helper is the adapter's AccountListener: a
 * selection fills both fields and closes the popup, and a delete goes through AccountRepository.
 */
package com.q1.sdk.user.ui.helper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.user.adapter.AccountListAdapter;
import com.q1.sdk.user.entity.AccountInfo;
import com.q1.sdk.user.repository.AccountRepository;
import com.q1.sdk.user.ui.weight.AccountEditText;
import com.q1.sdk.user.ui.weight.PasswordEditText;
import com.q1.sdk.user.usecase.AccountUseCase;

import java.util.ArrayList;

/**
 * Drop-down of the accounts saved on this device under the account field. Picking one fills
 * account and password; the delete icon removes the saved account.
 */
public class HistoryAccountHelper implements AccountListAdapter.AccountListener {
    private final AccountEditText accountEdit;
    private final PasswordEditText passwordEdit;
    private final AccountListAdapter adapter;
    private final PopupWindow popup;

    public HistoryAccountHelper(AccountEditText accountEdit, PasswordEditText passwordEdit) {
        this.accountEdit = accountEdit;
        this.passwordEdit = passwordEdit;
        adapter = new AccountListAdapter(accountEdit.getContext());
        adapter.setListener(this);
        ListView listView = new ListView(accountEdit.getContext());
        listView.setAdapter(adapter);
        // toggle sets the width to the account field's current width each time it opens, so only
        // the height really follows the content.
        popup = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background set and outside touch enabled, a tap outside the popup closes it.
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
    }

    /**
     * Turns a null list into an empty one, so callers only need to test isEmpty.
     */
    private ArrayList<AccountInfo.Account> loadAccounts() {
        ArrayList<AccountInfo.Account> accounts = CacheFactory.obtainUseCase(AccountUseCase.class).getAccountList();
        return accounts == null ? new ArrayList<AccountInfo.Account>() : accounts;
    }

    /**
     * A second call closes an open popup. With no saved accounts the popup stays closed rather
     * than showing an empty list.
     */
    public void toggle() {
        if (popup.isShowing()) {
            hide();
            return;
        }
        ArrayList<AccountInfo.Account> accounts = loadAccounts();
        if (accounts.isEmpty()) {
            return;
        }
        adapter.setAccounts(accounts);
        // The width is read at open time, because the field may have been laid out or resized
        // since construction.
        popup.setWidth(accountEdit.getWidth());
        popup.showAsDropDown(accountEdit);
    }

    public void hide() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public void onAccountDelete(View view, AccountInfo.Account account) {
        // The list is reloaded from storage instead of edited in place. With two accounts,
        // deleting one leaves one row; deleting that last one hides the popup.
        CacheFactory.obtainRepository(AccountRepository.class).deleteAccount(account);
        ArrayList<AccountInfo.Account> accounts = loadAccounts();
        adapter.setAccounts(accounts);
        if (accounts.isEmpty()) {
            hide();
        }
    }

    @Override
    public void onAccountSelected(int position, View view, AccountInfo.Account account) {
        // Fills both fields from the saved entry and then closes the popup.
        accountEdit.setText(account.getUsername());
        passwordEdit.setText(account.getPassword());
        hide();
    }
}
