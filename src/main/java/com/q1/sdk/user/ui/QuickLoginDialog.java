/*
 * Runs the quick-login page, where the user types or receives an account and password and taps
 * login, which hands both to LoginPresenter.quickLogin with the LoginReporter's report info.
 * initView reports the page as shown, builds the header and wires the account, password, tip and
 * button views. Whether the header shows back or close depends on isQuickLoginAvailable. initData
 * asks the presenter for an autofill account, then listens on LiveDataBus channels that the
 * presenter side posts to, updating the tip text, the button label, the field contents and the
 * password visibility. The casts of mPresenter to LoginPresenter assume the presenter returned by
 * initInject, which is always a LoginPresenter.
 */
package com.q1.sdk.user.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.weight.BcButtonView;
import com.q1.sdk.common.usecase.SdkInfoUseCase;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.entity.RegAccountsEntity;
import com.q1.sdk.user.utils.AccountUtils;
import com.q1.sdk.user.helper.LoginDialogBuilder;
import com.q1.sdk.user.helper.LoginReporter;
import com.q1.sdk.user.presenter.LoginPresenter;
import com.q1.sdk.user.repository.AccountStateRepository;
import com.q1.sdk.user.usecase.AccountUseCase2;
import com.q1.sdk.user.usecase.FeedbackUseCase;
import com.q1.sdk.user.usecase.InitUseCase2;
import com.q1.sdk.user.ui.helper.HistoryAccountHelper;
import com.q1.sdk.user.ui.weight.AccountEditText;
import com.q1.sdk.user.ui.weight.PasswordEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 一键登录页面。
 */
public class QuickLoginDialog extends BaseMvpDialog implements View.OnClickListener {

    private BcButtonView mLoginBt;
    private AccountEditText mUserName;
    private PasswordEditText mPassword;
    private HistoryAccountHelper mHistoryAccountHelp;
    /**
     * Goes true after the first account text change and is never reset in this class. It decides
     * which login label the button shows.
     */
    private boolean isAccountInputed = false;
    private LoginReporter mReport;
    private TextView mTvTip;

    public LoginPresenter createPresenter() {
            return new LoginPresenter();
        }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_quick_login_dialog;
    }

    @Override
    public void initView() {
        // Records through InitUseCase2 that the quick-login page has been shown, before the show
        // event is reported.
        CacheFactory.obtainUseCase(InitUseCase2.class).recordQuickLoginShown();

        Q1Logger.report(ReportConstants.SHOW_QUICK_LOGIN_UI, null, getTag());

        TextView tvVersion = findViewById(R.id.tv_ver);
        tvVersion.setText(CacheFactory
                .obtainUseCase(SdkInfoUseCase.class)
                .getVersionAndEnv());
        mLoginBt = findViewById(R.id.btn_login_bc_lq02);
        mUserName = findViewById(R.id.edit_username);
        mPassword = findViewById(R.id.edit_password);
        mTvTip = findViewById(R.id.tv_tip);

        View rlBottom =  findViewById(R.id.rl_bottom);
        // INVISIBLE hides the bottom area but keeps its layout space, so the rest of the page does
        // not shift.
        rlBottom.setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_service_bc_lq96).setOnClickListener(this);
        // The close and back flags are opposites, so exactly one of the two header buttons is
        // visible. Back appears only when quick login is available.
        new LoginDialogBuilder.Builder(this, getPageId())
                .setCloseVisible(!isQuickLoginAvailable())
                .setBackVisible(isQuickLoginAvailable())
                .setBackEvent(ReportConstants.ACCOUNT_CLICK_BACK_ONEKEY)
                .setCloseEvent(ReportConstants.SHOW_QUICK_CLICK_CLOSE)
                .build();
        mLoginBt.setText(R.string.q1_registered_login);
        mLoginBt.setOnClickListener(this);
        mReport = new LoginReporter(this, getPageId());
        // The helper drives both fields together: the account toggle opens or closes its history
        // list, and any touch on the dialog hides it.
        this.mHistoryAccountHelp = new HistoryAccountHelper(this.mUserName, this.mPassword);
        this.mPassword.getPasswordEt().setHint(R.string.q1_pass_tip);
        this.mUserName.getAccountEt().setHint(R.string.q1_registered_enter_tip);

        this.mUserName.setMyOnCheckedChangeListener(new AccountEditText.ToggleListener() {
            @Override
            public void onToggle() {
                QuickLoginDialog.this.mHistoryAccountHelp.toggle();
            }
        });
        // Clearing the account also clears the password, so an old password is never left paired
        // with a new account.
        this.mUserName.setClearOnClickListener(new AccountEditText.ClearListener() {
            @Override
            public void onClear() {
                QuickLoginDialog.this.mPassword.setText("");
            }
        });
        this.mUserName.getAccountEt().addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                mTvTip.setText("");
                // The first change keeps the registered-login label. Every later change switches
                // the button to the plain login label. Either way, the tip is cleared so an old
                // error does not stay next to edited input.
                if(isAccountInputed == false) {
                    mLoginBt.setText(R.string.q1_registered_login);
                } else {
                    mLoginBt.setText(R.string.q1_login);
                }
                isAccountInputed = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // 账号输入框失去焦点时，交给 presenter 检查该账号
        this.mUserName.setMyOnFocusChangeListene(new AccountEditText.FocusListener() {
            @Override
            public void onFocusChanged(boolean hasFocus) {
                if (!hasFocus) {
                    ((LoginPresenter) mPresenter).checkAccountExist(mUserName.getText());
                }
            }
        });
        AccountUtils.setupServiceView(findViewById(R.id.iv_service_bc_lq96));
    }

    /**
     * 一键登录是否可用
     * @return 是否可用
     */
    private boolean isQuickLoginAvailable() {
        AccountUseCase2 accountUseCase = CacheFactory.obtainUseCase(AccountUseCase2.class);
        // True if any one of the eight checks holds. The || chain stops at the first true result,
        // so later use-case checks are not called once an earlier one passes.
        return CacheFactory.obtainRepository(AccountStateRepository.class).isRandomRegister()
                || accountUseCase.isRegisterCountReached()
                || accountUseCase.isPeriodRegisterCountReached()
                || accountUseCase.isInputMuchTimes()
                || accountUseCase.is100PostFalse()
                || accountUseCase.isRandomAccount()
                || accountUseCase.isOnceSimulatorTimes()
                || accountUseCase.isOnceLoginTimes();
    }


    @Override
    public void initData() {
        ((LoginPresenter) mPresenter).getAutoFillAccount();
        LiveDataBus.get().with(ViewActions.LoginButtonAction.updateTipTv, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        mTvTip.setText(s);
                    }
                });
        LiveDataBus.get().with(ViewActions.LoginButtonAction.loginBtnTvUpdate, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        mLoginBt.setText(s);
                    }
                });
        LiveDataBus.get().with(ViewActions.LoginButtonAction.getAccountRecommend, RegAccountsEntity.class)
                .observe(this, new Observer<RegAccountsEntity>() {
                    @Override
                    public void onChanged(RegAccountsEntity accountsEntity) {
                        // A recommended account is filled in only when both fields are empty, so
                        // it never overwrites what the user typed or an earlier autofill.
                        if(accountsEntity != null && mUserName.getText().length() == 0 && mPassword.getText().length() == 0) {
                            mUserName.setText(accountsEntity.getAccount());
                            mPassword.setText(accountsEntity.getPassword());
                        }
                    }
                });
        LiveDataBus.get().with(ViewActions.LoginButtonAction.autoFillAccount, RegAccountsEntity.class)
                .observe(this, new Observer<RegAccountsEntity>() {
                    @Override
                    public void onChanged(RegAccountsEntity entity) {
                        // Unlike the recommendation, autofill overwrites both fields whenever the
                        // entity is non-null.
                        if(entity != null) {
                            mUserName.setText(entity.getAccount());
                            mPassword.setText(entity.getPassword());
                        }
                    }
                });
        LiveDataBus.get().with(ViewActions.LoginButtonAction.setPasswordEditToggle, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isPass) {
                        // The Boolean payload is ignored: each event flips visibility, so two
                        // events in a row restore the previous state.
                        mPassword.togglePassword();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_login_bc_lq02) {
            // 登录
            String accountStr = mUserName.getText();
            String passwordStr = mPassword.getText();
            Map<String, Object> data = new HashMap<>();
            // Only the account goes into the report data; the password is passed solely to the
            // presenter.
            data.put(ReportConstants.ACCOUNT, accountStr);
            Q1Logger.report(ReportConstants.ACCOUNT_CLICK_LOGIN, data, getTag());
            // The tip is cleared before the request so a message left from an earlier attempt does
            // not show during the new one.
            mTvTip.setText("");
            ((LoginPresenter) mPresenter).quickLogin(accountStr, passwordStr, mReport.getReportInfo());
        } else if (id == R.id.iv_service_bc_lq96) {
            Map<String, Object> data = new HashMap<>();
            // The service icon click is reported with type 4 before the feedback page is opened.
            data.put(ReportConstants.TYPE, 4);
            Q1Logger.report("click_service_feedback", data, getTag());
            CacheFactory.obtainUseCase(FeedbackUseCase.class).openServiceFeedback();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // mHistoryAccountHelp is null until initView assigns it. A touch arriving before then is
        // only logged as a warning.
        if(mHistoryAccountHelp != null) {
            mHistoryAccountHelp.hide();
        } else {
            Q1LogUtils.w(Q1Tag.Q1_LOGIN, "QuickLoginDialog onTouchEvent() mHistoryAccountHelp is null");
        }
        return super.onTouchEvent(event);
    }

    @Override
    public BasePresenter initInject() {
        return createPresenter();
    }

    @Override
    public String getPageId() {
        // The same page id is passed to LoginDialogBuilder and LoginReporter in initView.
        return "LQ";
    }
}
