package com.q1.sdk.user.ui;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BaseSmallDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.usecase.FeedbackUseCase;

/**
 * The server's reason why this account or device may not log in, with a way to customer
 * service.
 */
public class BlockTipDialog extends BaseSmallDialog {
    private final String message;

    public BlockTipDialog(String message) {
        this.message = message;
    }

    @Override
    public String getPageId() {
        return "BT";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_tip;
    }

    @Override
    public void init() {
        title(R.string.q1_user_tip);
        ((TextView) findViewById(R.id.tv_tip)).setText(message);
        setOnClickListener(R.id.btn_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.getInstance().releaseALl();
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
