/*
 * Calls UserApi.changePwd directly instead of through a presenter, sending the AES-encrypted typed
 * password. On success it toasts the server message and releases the settingPass window. On
 * failure it writes the message into tipView and the dialog stays open.
 */
package com.q1.sdk.user.ui.pwd;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.helper.AESHelper;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.base.BaseDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.common.utils.Q1ToastUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.request.UserApi;
import com.q1.sdk.user.ui.weight.PasswordEditText;

/**
 * Sets a first password on the logged-in account (page id "ST"), e.g. one made by phone login.
 */
public class SettingPassDialog extends BaseDialog {

    @Override
    public String getPageId() {
        return "ST";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_setting_pass;
    }

    @Override
    public void init() {
        title(R.string.q1_set_password);
        final PasswordEditText passwordEdit = findViewById(R.id.edit_pass);
        final TextView tipView = findViewById(R.id.tv_tip);
        passwordEdit.setHint(getContext().getString(R.string.q1_pass_tip));
        passwordEdit.applyNewPasswordStyle();
        setOnClickListener(R.id.btn_confirm_bc_sp02, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejected taps return before any request is made.
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                UserApi.getInstance().changePwd(AESHelper.encrypt(passwordEdit.getText()), new InnerCallback<String>() {
                    @Override
                    public void onSuccess(String data, String msg) {
                        // The toast goes to ContextRepository's activity rather than to this
                        // dialog, which is released on the next line.
                        Q1ToastUtils.showTips(CacheFactory.obtainRepository(ContextRepository.class).getActivity(), msg);
                        UIManager.getInstance().release(UserWindows.settingPass);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure only the message is shown, and the field keeps its text for
                        // another try.
                        tipView.setText(msg);
                    }
                });
            }
        });
    }
}
