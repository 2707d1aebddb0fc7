/*
 * Builds the account login page on BaseMvpDialog with a LoginPresenter. initView finds the fields,
 * wires the history list and the clear button, and asks the presenter whether the account exists
 * when the account field loses focus. initData observes three LiveDataBus actions (tip, button
 * text, auto-filled credentials), then fills the account from the JumpBuilder or asks the
 * presenter for one. Clicks pass an anti-shake filter, then either log in through the presenter or
 * open another window through UIManager.
 */
package com.q1.sdk.user.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.repository.PrivacyRepository;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.ui.weight.BcButtonView;
import com.q1.sdk.common.usecase.ReportTraceUseCase;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.common.login.LoginType;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.RegAccountsEntity;
import com.q1.sdk.user.presenter.LoginPresenter;
import com.q1.sdk.user.ui.helper.HistoryAccountHelper;
import com.q1.sdk.user.ui.weight.AccountEditText;
import com.q1.sdk.user.ui.weight.PasswordEditText;

/**
 * Account and password page (page id "LA"): logs in, or registers the account when it does not
 * exist yet. Links lead to password and account retrieval, phone login, quick register and the
 * other login ways.
 */
public class AccountLoginRegisterDialog extends BaseMvpDialog<LoginPresenter> implements View.OnClickListener {
    private AccountEditText accountEdit;
    private PasswordEditText passwordEdit;
    private TextView tipView;
    private BcButtonView loginButton;
    private HistoryAccountHelper historyHelper;
    /**
     * Optional jump data. When it is null, initData asks the presenter to auto-fill instead.
     */
    private final JumpBuilder jumpBuilder;

    public AccountLoginRegisterDialog() {
        // The no-argument form is the same as passing null.
        this(null);
    }

    public AccountLoginRegisterDialog(JumpBuilder jumpBuilder) {
        this.jumpBuilder = jumpBuilder;
    }

    @Override
    public LoginPresenter initInject() {
        return new LoginPresenter();
    }

    @Override
    public String getPageId() {
        return "LA";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_account_login;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_account_login);
        accountEdit = findViewById(R.id.edit_username);
        passwordEdit = findViewById(R.id.edit_password);
        tipView = findViewById(R.id.tv_tip);
        loginButton = findViewById(R.id.btn_login_bc_la02);
        accountEdit.setHint(getContext().getString(R.string.q1_account_hint));
        passwordEdit.setHint(getContext().getString(R.string.q1_pass_tip));
        // Created after both fields are found, since the helper works on them; the toggle listener
        // and onTouchEvent both go through it.
        historyHelper = new HistoryAccountHelper(accountEdit, passwordEdit);
        accountEdit.setMyOnCheckedChangeListener(new AccountEditText.ToggleListener() {
            @Override
            public void onToggle() {
                historyHelper.toggle();
            }
        });
        accountEdit.setClearOnClickListener(new AccountEditText.ClearListener() {
            @Override
            public void onClear() {
                // Clearing the account also empties the password, so a password never stays next
                // to a cleared account.
                passwordEdit.setText("");
            }
        });
        accountEdit.setMyOnFocusChangeListene(new AccountEditText.FocusListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                // Runs only on losing focus and only with a non-empty account; an empty field
                // triggers no check.
                if (!hasFocus && accountEdit.getText().length() > 0) {
                    mPresenter.checkAccountExist(accountEdit.getText());
                }
            }
        });
        loginButton.setOnClickListener(this);
        // One loop gives all five link views the same listener; onClick tells them apart by id.
        for (int id : new int[]{R.id.tv_forget_bc_la03, R.id.tv_find_account_bc_la04, R.id.tv_phone_login_bc_la05,
                R.id.tv_quick_register_bc_la06, R.id.tv_other_login_bc_la07}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        LiveDataBus.get().with(ViewActions.LoginButtonAction.updateTipTv, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                tipView.setText(s);
            }
        });
        LiveDataBus.get().with(ViewActions.LoginButtonAction.loginBtnTvUpdate, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                loginButton.setText(s);
            }
        });
        LiveDataBus.get().with(ViewActions.LoginButtonAction.autoFillAccount, RegAccountsEntity.class).observe(this, new Observer<RegAccountsEntity>() {
            @Override
            public void onChanged(RegAccountsEntity entity) {
                // A null entity leaves both fields as they are.
                if (entity != null) {
                    accountEdit.setText(entity.getAccount());
                    passwordEdit.setText(entity.getPassword());
                }
            }
        });
        // A jump fills only the account and skips auto-fill, so the password field stays empty.
        if (jumpBuilder != null) {
            accountEdit.setText(jumpBuilder.getAccount());
        } else {
            mPresenter.getAutoFillAccount();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that AntiShakeUtils marks as invalid return before any action.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_login_bc_la02) {
            // The old tip is cleared before the new attempt, so an earlier message does not stay
            // beside the new result.
            tipView.setText("");
            // Whether the privacy box is ticked is read from PrivacyRepository at click time and
            // passed to quickLogin with the credentials.
            mPresenter.quickLogin(accountEdit.getText(), passwordEdit.getText(), CacheFactory.obtainRepository(PrivacyRepository.class).isCheckedPrivacy());
        } else if (id == R.id.tv_forget_bc_la03) {
            // The typed account, possibly empty, is passed to the retrieve-password window.
            UIManager.getInstance().show(UserWindows.retrievePass, accountEdit.getText());
        } else if (id == R.id.tv_find_account_bc_la04) {
            UIManager.getInstance().show(UserWindows.retrieveAccountWay, 0);
        } else if (id == R.id.tv_phone_login_bc_la05) {
            UIManager.getInstance().show(UserWindows.phoneLogin);
        } else if (id == R.id.tv_quick_register_bc_la06) {
            UIManager.getInstance().show(UserWindows.quickLogin);
        } else if (id == R.id.tv_other_login_bc_la07) {
            UIManager.getInstance().show(UserWindows.otherLogin);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // historyHelper is null until initView runs. Any touch that reaches the dialog hides the
        // history list and is then passed on.
        if (historyHelper != null) {
            historyHelper.hide();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void show() {
        // The login type is set before the dialog is shown, so it already holds ACCOUNT_LOGIN when
        // the page appears.
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).setCurLoginType(LoginType.ACCOUNT_LOGIN);
        super.show();
    }
}
