/*
 * Collects an account name and password for a visitor bind. Leaving the name field with text in it
 * makes the presenter check whether the name exists. The bind button calls UserApi.registerAccount
 * directly with the password AES-encrypted, passing a UserLoginCallback built with the plain name
 * and password and an inner callback. Only failure is acted on here: the server message is shown
 * as a toast on the current activity.
 */
package com.q1.sdk.user.ui.visitor;

import android.view.View;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.helper.AESHelper;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.weight.LineEditText;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.login.UserLoginCallback;
import com.q1.sdk.user.presenter.AccountBindPresenter;
import com.q1.sdk.user.request.UserApi;
import com.q1.sdk.user.ui.weight.PasswordEditText;

/**
 * Visitor upgrade by account name and password (page id "VP"): the name is checked when the
 * field is left; binding registers it onto the visitor account and logs in with it, or shows the
 * server's refusal.
 */
public class BindByPasswordDialog extends BaseMvpDialog<AccountBindPresenter> {
    private LineEditText accountEdit;
    private PasswordEditText passwordEdit;

    @Override
    public AccountBindPresenter initInject() {
        return new AccountBindPresenter();
    }

    @Override
    public String getPageId() {
        return "VP";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_bind_by_password;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_bind_account);
        mTitleViewHelp.shouldShowBack(true);
        accountEdit = findViewById(R.id.edit_account);
        passwordEdit = findViewById(R.id.edit_pass);
        passwordEdit.setHint(getContext().getString(R.string.q1_pass_tip));
        accountEdit.setMyOnFocusChangeListene(new LineEditText.MyOnFocusChangeListener() {
            @Override
            public void setMyOnFocusChangeListener(boolean hasFocus) {
                // Fires only when focus leaves and the name is non-empty, so focusing the field or
                // leaving it blank sends no check.
                if (!hasFocus && !accountEdit.getText().isEmpty()) {
                    mPresenter.checkAccountExists(accountEdit.getText());
                }
            }
        });
        findViewById(R.id.btn_bind_bc_vp02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                // Both values are read at click time with no local check. The password field trims
                // its text, so leading or trailing spaces are never part of the sent password.
                String account = accountEdit.getText();
                String password = passwordEdit.getText();
                // The request gets the encrypted password, and the callback builder gets the plain
                // one along with the same account name.
                UserApi.getInstance().registerAccount(account, AESHelper.encrypt(password), true, UserLoginCallback.newBuilder()
                        .setUserName(account).setPassword(password).setLoginType(2).setCallback(new InnerCallback<LoginEntity>() {
                            @Override
                            public void onSuccess(LoginEntity data, String msg) {
                            }

                            // Failure shows the server's message as a toast on the activity held
                            // by ContextRepository, not in a tip line on this page.
                            @Override
                            public void onFailure(int code, String msg) {
                                Q1ToastUtils.showServerTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), msg);
                            }
                        }).build());
            }
        });
    }

    @Override
    public void initData() {
    }
}
