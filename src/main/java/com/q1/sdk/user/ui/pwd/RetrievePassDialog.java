/*
 * Starts password recovery by showing the account passed in as the phone field's initial value.
 * The user can then request and verify a captcha for the number in that field. The captcha
 * widget's request callback reports a masked copy of the number and asks RetrievePassPresenter for
 * a code. The confirm button hands the number and the typed captcha to the presenter for checking,
 * and a help link opens the encounterProblems window through UIManager.
 */
package com.q1.sdk.user.ui.pwd;

import android.view.View;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.ui.weight.LineEditText;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.presenter.RetrievePassPresenter;
import com.q1.sdk.user.ui.weight.CaptchaEditText;
import com.q1.sdk.utils.MatcherUtils;

import java.util.HashMap;

public class RetrievePassDialog extends BaseMvpDialog implements View.OnClickListener {

    private LineEditText phoneEdit;
    private CaptchaEditText captchaEdit;

    /**
     * Pre-filled into phoneEdit; the user may edit it, and every later call reads phoneEdit rather
     * than this field.
     */
    private final String account;

    public RetrievePassDialog(String account) {
        this.account = account;
        Q1LogUtils.d(Q1Tag.Q1_LOGIN, "mAccount:" + account);
    }

    public RetrievePassPresenter createPresenter() {
        return new RetrievePassPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_retrieve_pwd;
    }

    @Override
    public void initView() {

        mTitleViewHelp.title(R.string.q1_retrieve_password);

        mTitleViewHelp.shouldShowBack(true);

        Q1Logger.report(ReportConstants.SHOW_FORGOT_PASSWORD_UI, null, getTag());

        phoneEdit = findViewById(R.id.edit_phone);
        captchaEdit = findViewById(R.id.captcha_edit_text);

        phoneEdit.setText(account);
        // Puts the cursor after the pre-filled text so that typing continues at the end.
        phoneEdit.getEditText().setSelection(phoneEdit.getText().length());

        findViewById(R.id.btn_phone_login_bc_fv03).setOnClickListener(this);
        findViewById(R.id.tv_problem_bc_fv04).setOnClickListener(this);
    }

    @Override
    public void initData() {
        captchaEdit.setCaptchaListener(new CaptchaEditText.CaptchaListener() {
            @Override
            public void onRequestCode(View view) {
                // Runs the widget's own request handling first, then reports and asks for the
                // code.
                super.onRequestCode(view);


                // Mask an 11-digit phone number before reporting it
                String phone = phoneEdit.getText();
                if (MatcherUtils.isNumber11(phone)) {
                    // Only a value matching isNumber11 is masked, so an account that is not an
                    // 11-digit number is reported as typed.
                    phone = StringUtil.getStarMobile(phone);
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put(ReportConstants.ACCOUNT, phone);
                // The presenter receives the unmasked text, read again from the field; only the
                // report sees the masked form.
                Q1Logger.report(ReportConstants.FINDPW_CLICK_GETCAPTCHA, params, getTag());


                ((RetrievePassPresenter) mPresenter).requestCaptcha(phoneEdit.getText());
            }

            @Override
            public String getActionName() {
                return "fv03";
            }
        });

    }


    @Override
    public BasePresenter initInject() {

        return createPresenter();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The id is read first, but a click rejected by AntiShakeUtils still returns before any
        // report or presenter call.
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }

        if (id == R.id.btn_phone_login_bc_fv03) {
            Q1Logger.report(ReportConstants.FINDPW_CLICK_CONFIRM, null, getTag());
            ((RetrievePassPresenter) mPresenter).verifyCaptcha(phoneEdit.getText(), captchaEdit.getText());

        } else if (id == R.id.tv_problem_bc_fv04) {
            Q1Logger.report(ReportConstants.FINDPW_CLICK_NEED_HELP, null, getTag());
            UIManager.getInstance().
                    show(UserWindows.encounterProblems);
        }
    }

    @Override
    public String getPageId() {
        return "FV";
    }


}
