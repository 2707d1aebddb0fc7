package com.q1.sdk.user.ui;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.callback.DataCallback;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.entity.LoginEntity;
import com.q1.sdk.user.login.PhoneLoginCallback;
import com.q1.sdk.user.presenter.PhoneLoginPresenter;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.request.UserApi;
import com.q1.sdk.user.ui.weight.CaptchaEditText;

/**
 * Phone login, second step (page id "LC"): the SMS code for the phone kept in LoginRepository.
 * When the phone has several accounts the player picks one on the next page.
 */
public class CaptchaVerifyDialog extends BaseMvpDialog<PhoneLoginPresenter> implements View.OnClickListener {
    private final boolean captchaSent;
    private CaptchaEditText captchaEdit;
    private String phone;

    /**
     * @param captchaSent true when a code was just sent, so the resend countdown starts at once
     */
    public CaptchaVerifyDialog(boolean captchaSent) {
        this.captchaSent = captchaSent;
    }

    @Override
    public PhoneLoginPresenter initInject() {
        return new PhoneLoginPresenter();
    }

    @Override
    public String getPageId() {
        return "LC";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_captcha_verify;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_phone_login);
        mTitleViewHelp.shouldShowBack(true);
        phone = CacheFactory.obtainRepository(LoginRepository.class).getPhone();
        ((TextView) findViewById(R.id.tv_tip)).setText(String.format(ResUtils.getString(R.string.q1_captcha_sent_to), StringUtil.getStarMobile(phone)));
        captchaEdit = findViewById(R.id.captcha_edit_text);
        findViewById(R.id.btn_login_bc_lc02).setOnClickListener(this);
        findViewById(R.id.tv_no_captcha_bc_lc03).setOnClickListener(this);
    }

    @Override
    public void initData() {
        captchaEdit.setCaptchaListener(new CaptchaEditText.CaptchaListener() {
            @Override
            public String getActionName() {
                return getPageId() + "04";
            }

            @Override
            public void onRequestCode(View view) {
                super.onRequestCode(view);
                mPresenter.sendCaptcha(phone);
            }
        });
        if (captchaSent) {
            captchaEdit.startCountDown();
        }
    }

    @Override
    public void onClick(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }
        if (v.getId() == R.id.tv_no_captcha_bc_lc03) {
            UIManager.getInstance().show(UserWindows.captchaVerifyPrompt);
            return;
        }
        final String captcha = captchaEdit.getText();
        UserApi.getInstance().phoneLogin(phone, captcha, false, 1, new PhoneLoginCallback(phone, 1, new DataCallback<LoginEntity>() {
            @Override
            public void onData(LoginEntity loginEntity, String msg) {
                JumpBuilder builder = new JumpBuilder();
                builder.setMobile(phone);
                builder.setCaptcha(captcha);
                builder.setAccountList(loginEntity.getAccountList());
                UIManager.getInstance().show(UserWindows.queryAccountByPhoneResult, builder);
            }
        }));
    }
}
