/*
 * Shows the account and password of a randomly registered account and tries to save a screenshot
 * of them. If saving succeeds, it shows a toast and asks FeedbackUseCase to log in with the
 * registered account. Otherwise the save tip changes to a storage message. The login button
 * reports a click, calls the same login use case and releases this window from UIManager under
 * UserWindows.registerSuccess.
 */
package com.q1.sdk.user.ui;

import android.view.View;
import android.widget.TextView;

import com.q1.common.logsys.Q1Logger;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.base.BaseDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.ui.weight.BcButtonView;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.entity.RandomRegisterEntity;
import com.q1.sdk.user.usecase.FeedbackUseCase;
import com.q1.sdk.user.util.SdkNavigator;

/**
 * 注册成功页面
 */

public class RegisterSuccessDialog extends BaseDialog {

    private TextView tvSaveTip;
    private TextView tvAccount;
    private TextView tvPass;
    private BcButtonView btnLogin;
    private final RandomRegisterEntity randomAccount;

    public RegisterSuccessDialog(RandomRegisterEntity randomAccount) {
        this.randomAccount = randomAccount;
    }

    @Override
    public void init() {
        Q1Logger.report(ReportConstants.SHOW_REGISTER_SUC_UI, null, getTag());

        tvSaveTip = findViewById(R.id.tv_save_tip);
        tvAccount = findViewById(R.id.tv_account);
        tvPass = findViewById(R.id.tv_pass);
        btnLogin = findViewById(R.id.btn_login);
        // The views must be found before fillAccountInfo, which writes into them.
        fillAccountInfo();
        bindClickListeners();
    }

    @Override
    public String getPageId() {
        return null;
    }

    private void fillAccountInfo() {
        // With a null entity the text views keep their layout defaults and no screenshot is taken,
        // but the login button is still bound.
        if(randomAccount != null) {
            String account = ResUtils.getString(R.string.q1_register_account) + randomAccount.getAccount();
            // Each line is the localized label followed directly by the value, e.g. the account
            // label plus the random account name.
            String pass = ResUtils.getString(R.string.q1_register_pass) + randomAccount.getPass();
            tvAccount.setText(account);
            tvPass.setText(pass);
            tvSaveTip.setText(ResUtils.getString(R.string.q1_save_image));
            // The save tip is set first and is replaced only when saveScreenshot returns false.
            if(SdkNavigator.saveScreenshot(this)) {
                Q1ToastUtils.ToastMessage(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), ResUtils.getString(R.string.q1_save_image));
                CacheFactory.obtainUseCase(FeedbackUseCase.class).loginRegisteredAccount();
            } else {
                tvSaveTip.setText(ResUtils.getString(R.string.q1_not_storage));
            }
        }
    }

    private void bindClickListeners() {
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Q1Logger.report(ReportConstants.REGISTER_SUC_CLICK_LOGIN, null, getTag());
                CacheFactory.obtainUseCase(FeedbackUseCase.class).loginRegisteredAccount();
                // The window is released under the registerSuccess key after the login use case
                // has been called.
                UIManager.getInstance().release(UserWindows.registerSuccess);
            }
        });

    }


    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_register_success;
    }

}
