package com.q1.sdk.user.ui.pwd;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.user.R;
import com.q1.sdk.user.presenter.AccountBindPresenter;
import com.q1.sdk.user.repository.LoginRepository;
import com.q1.sdk.user.ui.weight.CaptchaEditText;

/**
 * Second step of binding a phone (page id "BC"): the code sent to the phone kept in
 * LoginRepository. A code is requested on open unless one was just sent.
 */
public class BindPhoneCaptchaVerifyDialog extends BaseMvpDialog<AccountBindPresenter> {
    private final boolean captchaSent;
    private CaptchaEditText captchaEdit;
    private String phone;

    public BindPhoneCaptchaVerifyDialog(boolean captchaSent) {
        this.captchaSent = captchaSent;
    }

    @Override
    public AccountBindPresenter initInject() {
        return new AccountBindPresenter();
    }

    @Override
    public String getPageId() {
        return "BC";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_bind_phone_captcha;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_bind_phone);
        mTitleViewHelp.shouldShowBack(true);
        phone = CacheFactory.obtainRepository(LoginRepository.class).getPhone();
        ((TextView) findViewById(R.id.tv_tip)).setText(String.format(ResUtils.getString(R.string.q1_captcha_sent_to), StringUtil.getStarMobile(phone)));
        captchaEdit = findViewById(R.id.captcha_edit_text);
        findViewById(R.id.btn_bind_bc_bc02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiShakeUtils.isInvalidClick(v)) {
                    mPresenter.upgradeAccount(phone, captchaEdit.getText(), false);
                }
            }
        });
    }

    @Override
    public void initData() {
        captchaEdit.setCaptchaListener(new CaptchaEditText.CaptchaListener() {
            @Override
            public String getActionName() {
                return getPageId() + "03";
            }

            @Override
            public void onRequestCode(View view) {
                super.onRequestCode(view);
                mPresenter.sendCaptcha(phone);
            }
        });
        if (captchaSent) {
            captchaEdit.startCountDown();
        } else {
            mPresenter.sendCaptcha(phone);
        }
    }
}
