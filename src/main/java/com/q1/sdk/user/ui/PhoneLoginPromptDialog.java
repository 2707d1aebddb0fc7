/*
 * Tells the user that phone login cannot go on and offers a way forward: account login when that
 * method is enabled, and the account center otherwise. init chooses the button and message text
 * from promptType and the account-login flag. The button handler reads the flag again when
 * clicked. The close and action handlers both release the phoneLoginPrompt window first.
 */
package com.q1.sdk.user.ui;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BaseSmallDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.ui.weight.BcShortButtonView;
import com.q1.sdk.common.usecase.AnalyticsReportUseCase;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.usecase.AccountUseCase2;
import com.q1.sdk.user.usecase.FeedbackUseCase;

/**
 * <p>
 * 手机号登录提示弹框
 * </p>
 **/
public class PhoneLoginPromptDialog extends BaseSmallDialog{
    /**
     * 未绑定手机号 2
     * 手机号不一致 3
     */
    private final int promptType;

    private BcShortButtonView actionButton;

    private TextView messageTextView;

    /**
     * The type is stored unchanged; any value other than 2 or 3 leaves the message at the layout's
     * own text.
     */
    public PhoneLoginPromptDialog(int type) {
        this.promptType = type;
    }

    @Override
    public void init() {
        title(R.string.q1_user_tip);
        shouldShowBack(false);
        shouldShowClose(true);

        messageTextView = findViewById(R.id.tv_tip);
        actionButton = findViewById(R.id.btn_ok_bc_gl02);

        // The flag selects one of two text sets; in each set, 2 picks the not-bound message and 3
        // the mismatch message.
        if (CacheFactory.obtainUseCase(AccountUseCase2.class).isAccountLoginEnabled()) {
            setLoginTexts();
        } else {
            setAccountCenterTexts();
        }
        bindListeners();
    }

    private void bindListeners() {
        setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action id is the page id plus "98", so a close records "GL98".
                CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addUiAction(getPageId() + "98");
                UIManager.getInstance().release(UserWindows.phoneLoginPrompt);
            }
        });

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is released before the next window opens, in both branches.
                UIManager.getInstance().release(UserWindows.phoneLoginPrompt);
                // 跳转账号登录或账号中心
                if (CacheFactory.obtainUseCase(AccountUseCase2.class).isAccountLoginEnabled()) {
                    UIManager.getInstance().show(UserWindows.accountLoginRegister);
                } else {
                    CacheFactory.obtainUseCase(FeedbackUseCase.class).openAccountCenter();
                }
            }
        });

    }

    private void setLoginTexts() {
        actionButton.setText(ResUtils.getString(R.string.q1_go_account));
        // These are two separate checks, but promptType is fixed, so at most one of them matches.
        if (promptType == 2) {
            messageTextView.setText(ResUtils.getString(R.string.q1_login_not_bind_phone));
        }
        if (promptType == 3) {
            messageTextView.setText(ResUtils.getString(R.string.q1_login_bind_phone_different_jump));
        }
    }

    private void setAccountCenterTexts() {
        actionButton.setText(ResUtils.getString(R.string.q1_go_account_center));
        if (promptType == 2) {
            messageTextView.setText(ResUtils.getString(R.string.q1_login_not_bind_phone_jump));
        }
        if (promptType == 3) {
            messageTextView.setText(ResUtils.getString(R.string.q1_login_bind_phone_different));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_prompt;
    }

    @Override
    public String getPageId() {
        return "GL";
    }

}
