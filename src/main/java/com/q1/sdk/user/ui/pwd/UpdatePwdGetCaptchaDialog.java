package com.q1.sdk.user.ui.pwd;

import android.view.View;
import android.widget.TextView;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.common.login.PasswordFlow;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.presenter.VerifyCodePresenter;
import com.q1.sdk.user.repository.UserRepository;
import com.q1.sdk.user.ui.weight.CaptchaEditText;

/**
 * Password change by the bound phone (page id "UG"): a code goes to the phone on open, then the
 * new password is asked on the next page.
 */
public class UpdatePwdGetCaptchaDialog extends BaseMvpDialog<VerifyCodePresenter> {
    private CaptchaEditText captchaEdit;
    private TextView tipView;
    private String mobile;

    @Override
    public VerifyCodePresenter initInject() {
        return new VerifyCodePresenter();
    }

    @Override
    public String getPageId() {
        return "UG";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_get_captcha;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_update_pass);
        mTitleViewHelp.shouldShowBack(true);
        mobile = CacheFactory.obtainRepository(UserRepository.class).getUserInfo().getMobile();
        tipView = findViewById(R.id.tv_tip);
        captchaEdit = findViewById(R.id.captcha_edit_text);
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                JumpBuilder builder = new JumpBuilder();
                builder.setMobile(mobile);
                builder.setCaptcha(captchaEdit.getText());
                UIManager.getInstance().show(UserWindows.oldPassSettingPass, builder, PasswordFlow.PasswordChangeAction.UPDATE_CAPTCHA_FIND_PASS);
            }
        });
    }

    @Override
    public void initData() {
        LiveDataBus.get().with(ViewActions.SendTipAction.updateTipTvSend, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                tipView.setText(s);
            }
        });
        captchaEdit.setCaptchaListener(new CaptchaEditText.CaptchaListener() {
            @Override
            public String getActionName() {
                return getPageId() + "03";
            }

            @Override
            public void onRequestCode(View view) {
                super.onRequestCode(view);
                mPresenter.sendVerificationCode(mobile);
            }
        });
        mPresenter.sendVerificationCode(mobile);
    }
}
