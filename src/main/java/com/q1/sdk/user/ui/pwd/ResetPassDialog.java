/*
 * Collects a new password for an account whose verification code was obtained earlier; both come
 * in through the constructor. When the field loses focus, the text is checked through
 * CodeCheckUseCase under the LOGIN code module. The commit button sends the account, the new
 * password and the code together to ResetPasswordPresenter2.
 */
package com.q1.sdk.user.ui.pwd;

import android.view.View;

import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.constants.ToastCode;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.presenter.ResetPasswordPresenter2;
import com.q1.sdk.user.ui.weight.PasswordEditText;
import com.q1.sdk.user.usecase.CodeCheckUseCase;

public class ResetPassDialog extends BaseMvpDialog implements View.OnClickListener {

    private PasswordEditText passwordEdit;


    /**
     * Set at construction and never changed; onClick forwards both unchanged with each commit, so
     * a reset always targets the account and code the dialog was built with.
     */
    private final String account;
    private final String verifyCode;

    public ResetPassDialog(String account, String verifyCode) {
        this.account = account;
        this.verifyCode = verifyCode;
    }

    public ResetPasswordPresenter2 createPresenter() {
        return new ResetPasswordPresenter2();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_reset_pwd;
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(R.string.q1_reset_password);

        mTitleViewHelp.shouldShowBack(true);

        Q1Logger.report(ReportConstants.SHOW_RESTPWD_UI, null, getTag());


        passwordEdit = findViewById(R.id.edit_pass);
        passwordEdit.setHint(ResUtils.getString(R.string.q1_pass_tip));
        passwordEdit.applyNewPasswordStyle();
        findViewById(R.id.btn_commit_bc_fs02).setOnClickListener(this);
        passwordEdit.setMyOnFocusChangeListene(new PasswordEditText.FocusChangeListener() {
            @Override
            public void onFocusChange(boolean hasFocus) {
                // Validate the new password once the field loses focus
                if (!hasFocus) {

                    // The check runs on the text at the moment focus leaves and does not block
                    // submitting; onClick sends whatever is in the field.
                    CacheFactory.obtainUseCase(CodeCheckUseCase.class).checkPassword(passwordEdit.getText(), ToastCode.CodeModule.LOGIN);
                }
            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    public BasePresenter initInject() {
        return createPresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_commit_bc_fs02) {
            // The report goes out, with no parameters, before the presenter call.
            Q1Logger.report(ReportConstants.RESTPWD_CLICK_CONFIRM,null,getTag());
            ((ResetPasswordPresenter2) mPresenter).submitPasswordReset(account, passwordEdit.getText(), verifyCode);
        }
    }

    @Override
    public String getPageId() {
        return "FS";
    }


}
