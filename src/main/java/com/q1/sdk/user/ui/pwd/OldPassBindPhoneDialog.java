package com.q1.sdk.user.ui.pwd;

import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.weight.LineEditText;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.presenter.AccountBindPresenter;
import com.q1.sdk.user.ui.weight.CaptchaEditText;

/**
 * Changing the password by phone needs a bound phone (page id "OB"): phone, code, bind.
 */
public class OldPassBindPhoneDialog extends BaseMvpDialog<AccountBindPresenter> {
    private LineEditText phoneEdit;
    private CaptchaEditText captchaEdit;

    @Override
    public AccountBindPresenter initInject() {
        return new AccountBindPresenter();
    }

    @Override
    public String getPageId() {
        return "OB";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_old_pass_bind_phone;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_bind_phone);
        mTitleViewHelp.shouldShowBack(true);
        phoneEdit = findViewById(R.id.edit_phone);
        phoneEdit.getEditText().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        phoneEdit.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        captchaEdit = findViewById(R.id.captcha_edit_text);
        findViewById(R.id.btn_bind_bc_ob02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiShakeUtils.isInvalidClick(v)) {
                    mPresenter.bindPhone(phoneEdit.getText(), captchaEdit.getText(), true);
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
                mPresenter.sendCaptcha(phoneEdit.getText());
            }
        });
    }
}
