package com.q1.sdk.user.ui.retrieveaccount;

import android.view.View;
import android.widget.TextView;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.entity.JumpBuilder;
import com.q1.sdk.user.presenter.VerifyCodePresenter;
import com.q1.sdk.user.ui.weight.CaptchaEditText;

/**
 * The code of a password reset expired (page id "RC"): a new code goes to the same phone, then
 * the new password is asked again.
 */
public class ResetPwdGetCaptchaDialog extends BaseMvpDialog<VerifyCodePresenter> {
    private final JumpBuilder jumpBuilder;
    private CaptchaEditText captchaEdit;
    private TextView tipView;

    public ResetPwdGetCaptchaDialog(JumpBuilder jumpBuilder) {
        this.jumpBuilder = jumpBuilder;
    }

    @Override
    public VerifyCodePresenter initInject() {
        return new VerifyCodePresenter();
    }

    @Override
    public String getPageId() {
        return "RC";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_get_captcha;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_reset_password);
        mTitleViewHelp.shouldShowBack(true);
        tipView = findViewById(R.id.tv_tip);
        captchaEdit = findViewById(R.id.captcha_edit_text);
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                jumpBuilder.setCaptcha(captchaEdit.getText());
                UIManager.getInstance().release(UserWindows.resetPwdGetCaptcha);
                UIManager.getInstance().show(UserWindows.accountResetPass, jumpBuilder);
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
                mPresenter.sendVerificationCode(jumpBuilder.getMobile());
            }
        });
        mPresenter.sendVerificationCode(jumpBuilder.getMobile());
    }
}
