/*
 * initLogin always opens the phone login window through UIManager, without reading or passing
 * along any saved account.
 */
package com.q1.sdk.user.usecase;

import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.UserWindows;

/**
 * Login of a saved account of type 3 (carrier one-tap). No carrier SDK is present, so the saved
 * phone continues through the phone + SMS captcha page.
 */
public class AutoLoginUseCase {

    public void initLogin() {
        UIManager.getInstance().show(UserWindows.phoneLogin);
    }
}
