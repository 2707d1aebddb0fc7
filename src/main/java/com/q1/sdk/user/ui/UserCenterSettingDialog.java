/*
 * Routes the four setting buttons through one onClick. Password and phone open further windows
 * over the settings. Switch and logout first clear every UIManager window and every fragment on
 * the back stack, then call LoginUseCase2.
 */
package com.q1.sdk.user.ui;

import android.view.View;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BaseDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.ui.fragment.FragmentController;
import com.q1.sdk.user.usecase.LoginUseCase2;

/**
 * User-center settings: change password, bind phone, switch account, log out. Switching and
 * logging out close the user center first.
 */
public class UserCenterSettingDialog extends BaseDialog implements View.OnClickListener {

    @Override
    public String getPageId() {
        return "US";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_user_center_setting;
    }

    @Override
    public void init() {
        title(R.string.q1_setting);
        // Registers this dialog as the listener for all four buttons, and onClick tells them apart
        // by view id.
        for (int id : new int[]{R.id.btn_update_pass_bc_us02, R.id.btn_bind_phone_bc_us03, R.id.btn_switch_bc_us04, R.id.btn_logout_bc_us05}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_update_pass_bc_us02) {
            UIManager.getInstance().show(UserWindows.updatePwdWay);
        } else if (id == R.id.btn_bind_phone_bc_us03) {
            UIManager.getInstance().show(UserWindows.securityUpgrade);
        } else {
            // Only the switch and logout ids reach this branch. Windows and user-center pages are
            // cleared before the account call, so none of them remain shown once the account
            // changes.
            UIManager.getInstance().releaseALl();
            FragmentController.getInstance().closeAll();
            if (id == R.id.btn_switch_bc_us04) {
                CacheFactory.obtainUseCase(LoginUseCase2.class).switchAccount();
            } else {
                CacheFactory.obtainUseCase(LoginUseCase2.class).logout();
            }
        }
    }
}
