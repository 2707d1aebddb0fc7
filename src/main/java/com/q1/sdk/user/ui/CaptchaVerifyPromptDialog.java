package com.q1.sdk.user.ui;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BaseSmallDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.usecase.FeedbackUseCase;

/**
 * Help for a player who got no SMS code: what to check, and a way to customer service.
 */
public class CaptchaVerifyPromptDialog extends BaseSmallDialog {

    @Override
    public String getPageId() {
        return "CP";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_tip;
    }

    @Override
    public void init() {
        title(R.string.q1_no_captcha_title);
        ((TextView) findViewById(R.id.tv_tip)).setText(R.string.q1_no_captcha_tip);
        setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.getInstance().release(UserWindows.captchaVerifyPrompt);
            }
        });
        TextView help = findViewById(R.id.tv_link);
        help.setText(R.string.q1_contact_service);
        help.setVisibility(View.VISIBLE);
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CacheFactory.obtainUseCase(FeedbackUseCase.class).showCustomerService();
            }
        });
    }
}
