/*
 * Builds a tip dialog from the AddictionEntity the caller passes in. init fills the title and the
 * server message, then adds controls based on the entity's remaining time and real-name status.
 * Closing and cancelling are turned off, so the player can leave only through the controls added
 * here.
 */
package com.q1.sdk.user.ui;

import android.view.View;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.usecase.DeviceUseCase;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.entity.AddictionEntity;
import com.q1.sdk.user.ui.visitor.PageFrom;

/**
 * Anti-addiction notice from the server. With no play time left the button exits the game;
 * an account without real-name status also gets a link to authenticate.
 */
public class AddictionDialog extends TipDialog {
    /**
     * Read only in init and never null-checked, so the caller must pass one.
     */
    private final AddictionEntity entity;

    public AddictionDialog(AddictionEntity entity) {
        this.entity = entity;
    }

    @Override
    public String getPageId() {
        return "AD";
    }

    @Override
    public void init() {
        tip(R.string.q1_addiction_title, entity.getMsg());
        shouldShowClose(false);
        setCancelable(false);
        // A remaining time of zero or less (for example 0 or -5) adds the exit button. Any
        // positive time adds no exit button.
        if (entity.getRemainTime() <= 0) {
            button(R.string.q1_exit_game, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // releaseALl releases every window the UIManager holds, and then the device
                    // use case exits.
                    UIManager.getInstance().releaseALl();
                    CacheFactory.obtainUseCase(DeviceUseCase.class).exit();
                }
            });
        }
        // Only status 0 adds the link. The exit button and the link can both appear on the same
        // dialog.
        if (entity.getRealNameStatus() == 0) {
            link(R.string.q1_real_name_authentication, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This dialog is dismissed first, then the authentication window opens with
                    // PAGE_FROM_ADDICTION as its source.
                    dismiss();
                    UIManager.getInstance().show(UserWindows.authentication, PageFrom.PAGE_FROM_ADDICTION);
                }
            });
        }
    }
}
