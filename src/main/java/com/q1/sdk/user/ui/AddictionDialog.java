package com.q1.sdk.user.ui;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BaseSmallDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.ui.weight.BcShortButtonView;
import com.q1.sdk.common.usecase.DeviceUseCase;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.entity.AddictionEntity;
import com.q1.sdk.user.ui.visitor.PageFrom;

/**
 * Anti-addiction notice from the server. With no play time left the button exits the game;
 * an account without real-name status also gets a link to authenticate.
 */
public class AddictionDialog extends BaseSmallDialog {
    private final AddictionEntity entity;

    public AddictionDialog(AddictionEntity entity) {
        this.entity = entity;
    }

    @Override
    public String getPageId() {
        return "AD";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_tip;
    }

    @Override
    public void init() {
        title(R.string.q1_addiction_title);
        shouldShowClose(false);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_tip)).setText(entity.getMsg());
        final boolean timeUp = entity.getRemainTime() <= 0;
        BcShortButtonView button = findViewById(R.id.btn_ok);
        button.setText(timeUp ? R.string.q1_exit_game : R.string.q1_ok);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeUp) {
                    UIManager.getInstance().releaseALl();
                    CacheFactory.obtainUseCase(DeviceUseCase.class).exit();
                } else {
                    UIManager.getInstance().release(UserWindows.addiction);
                }
            }
        });
        if (entity.getRealNameStatus() == 0) {
            TextView authLink = findViewById(R.id.tv_link);
            authLink.setText(R.string.q1_real_name_authentication);
            authLink.setVisibility(View.VISIBLE);
            authLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIManager.getInstance().release(UserWindows.addiction);
                    UIManager.getInstance().show(UserWindows.authentication, PageFrom.PAGE_FROM_ADDICTION);
                }
            });
        }
    }
}
