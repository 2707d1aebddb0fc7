/*
 * Each enabled login icon calls its presenter method with the agreement state kept in a
 * LoginReporter. That state comes from the agreeProtocol bus value observed in initData, so
 * initView, which creates the reporter, must run first. show records THIRD_LOGIN as the current
 * login type before the dialog appears.
 */
package com.q1.sdk.user.ui;

import android.view.View;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.usecase.ReportTraceUseCase;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.common.login.LoginType;
import com.q1.sdk.user.helper.LoginReporter;
import com.q1.sdk.user.presenter.LoginPagePresenter2;
import com.q1.sdk.user.usecase.AccountUseCase2;

/**
 * Third-party login page (page id "LT"): WeChat, QQ, TapTap and Douyin, each shown when enabled.
 */
public class ThirdLoginDialog extends BaseMvpDialog<LoginPagePresenter2> implements View.OnClickListener {
    /**
     * Created in initView with this page's id; it holds the agreement flag read on every click.
     */
    private LoginReporter agreementHelper;

    @Override
    public LoginPagePresenter2 initInject() {
        return new LoginPagePresenter2();
    }

    @Override
    public String getPageId() {
        return "LT";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_third_login;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_third_login);
        mTitleViewHelp.shouldShowBack(true);
        agreementHelper = new LoginReporter(this, getPageId());
        AccountUseCase2 useCase = CacheFactory.obtainUseCase(AccountUseCase2.class);
        bind(R.id.iv_wx_login_bc_lt02, useCase.isWeixinEnabled());
        bind(R.id.iv_qq_login_bc_lt03, useCase.isQqEnabled());
        bind(R.id.iv_tap_login_bc_lt04, useCase.isTaptapEnabled());
        bind(R.id.iv_douyin_login_bc_lt05, useCase.isDouyinEnabled());
    }

    /**
     * Disabled icons are hidden with GONE but still get the click listener; a GONE view cannot be
     * tapped.
     */
    private void bind(int id, boolean enabled) {
        View view = findViewById(id);
        view.setVisibility(enabled ? View.VISIBLE : View.GONE);
        view.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Observed with this dialog as lifecycle owner; each posted value replaces the reporter's
        // flag.
        LiveDataBus.get().with(ViewActions.ProtocolAction.agreeProtocol, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean agreed) {
                agreementHelper.setAgreed(agreed);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Repeat taps flagged by AntiShakeUtils are dropped before any login starts.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        int id = v.getId();
        // Read once per click and passed on, so the presenter decides what happens when it is
        // false.
        boolean agreed = agreementHelper.isAgreed();
        if (id == R.id.iv_wx_login_bc_lt02) {
            mPresenter.weixinLogin(agreed);
        } else if (id == R.id.iv_qq_login_bc_lt03) {
            mPresenter.qqLogin(agreed);
        } else if (id == R.id.iv_tap_login_bc_lt04) {
            mPresenter.taptapLogin(agreed);
        } else if (id == R.id.iv_douyin_login_bc_lt05) {
            mPresenter.douyinLogin(agreed);
        }
    }

    @Override
    public void show() {
        // Set before super.show, so the login type is already recorded when the page appears.
        CacheFactory.obtainUseCase(ReportTraceUseCase.class).setCurLoginType(LoginType.THIRD_LOGIN);
        super.show();
    }
}
