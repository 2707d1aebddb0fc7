/*
 * Holds the LoginPageInfo for the login the player picked and hands it to
 * LoginPagePresenter.jumpPage only after agreement. initView routes both buttons to the single
 * onClick. onClick closes this window for either button and, for the agree button alone, records
 * the privacy as accepted and then jumps.
 */
package com.q1.sdk.user.ui;

import android.view.View;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.PrivacyRepository;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.entity.LoginPageInfo;
import com.q1.sdk.user.presenter.LoginPagePresenter;

/**
 * Asks the player to accept the user agreement and privacy policy before the login they picked;
 * agreeing carries on with that login, declining just closes.
 */
public class AgreePrivacyAndLoginDialog extends BaseMvpDialog<LoginPagePresenter> implements View.OnClickListener {
    /**
     * The pending login target, passed unchanged to the presenter.
     */
    private final LoginPageInfo loginPageInfo;

    public AgreePrivacyAndLoginDialog(LoginPageInfo loginPageInfo) {
        this.loginPageInfo = loginPageInfo;
    }

    @Override
    public LoginPagePresenter initInject() {
        return new LoginPagePresenter();
    }

    @Override
    public String getPageId() {
        return "AP";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_agree_privacy;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_agree_privacy_title);
        findViewById(R.id.btn_agree_bc_ap02).setOnClickListener(this);
        findViewById(R.id.tv_disagree_bc_ap03).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Runs for both buttons, so declining needs no branch of its own.
        UIManager.getInstance().release(UserWindows.agreePrivacyAndLogin);
        if (v.getId() == R.id.btn_agree_bc_ap02) {
            // The privacy flag is set before jumpPage runs, so it is already stored when the
            // chosen login starts.
            CacheFactory.obtainRepository(PrivacyRepository.class).setCheckedPrivacy(true);
            mPresenter.jumpPage(loginPageInfo);
        }
    }
}
