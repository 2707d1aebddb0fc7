package com.q1.sdk.user.ui.retrieveaccount;

import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.weight.LineEditText;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.common.ViewActions;
import com.q1.sdk.user.presenter.FindByPhonePresenter;
import com.q1.sdk.user.ui.weight.CaptchaEditText;

/**
 * Find accounts by phone (page id "QC"): phone, SMS code, then the accounts tied to the phone.
 */
public class QueryAccountCaptchaDialog extends BaseMvpDialog<FindByPhonePresenter> {
    private LineEditText phoneEdit;
    private CaptchaEditText captchaEdit;
    private TextView tipView;

    @Override
    public FindByPhonePresenter initInject() {
        return new FindByPhonePresenter();
    }

    @Override
    public String getPageId() {
        return "QC";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_query_account_captcha;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_find_account);
        mTitleViewHelp.shouldShowBack(true);
        phoneEdit = findViewById(R.id.edit_phone);
        phoneEdit.getEditText().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        phoneEdit.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        captchaEdit = findViewById(R.id.captcha_edit_text);
        tipView = findViewById(R.id.tv_tip);
        findViewById(R.id.btn_query_bc_qc02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AntiShakeUtils.isInvalidClick(v)) {
                    tipView.setText("");
                    mPresenter.checkCaptchaAccountList(phoneEdit.getText(), captchaEdit.getText());
                }
            }
        });
    }

    @Override
    public void initData() {
        LiveDataBus.get().with(ViewActions.RegisterTipAction.updateTipTv, String.class).observe(this, new Observer<String>() {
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
                mPresenter.sendCaptcha(phoneEdit.getText());
            }
        });
    }
}
