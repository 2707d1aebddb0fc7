package com.q1.sdk.user.ui;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BaseSmallDialog;
import com.q1.sdk.common.ui.weight.BcShortButtonView;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.usecase.FeedbackUseCase;

/**
 * Where to get help with account or real-name problems; the button opens customer service.
 */
public class AccountContactDialog extends BaseSmallDialog {

    @Override
    public String getPageId() {
        return "AC";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_tip;
    }

    @Override
    public void init() {
        title(R.string.q1_account_contact_title);
        ((TextView) findViewById(R.id.tv_tip)).setText(R.string.q1_account_contact_tip);
        BcShortButtonView button = findViewById(R.id.btn_ok);
        button.setText(R.string.q1_contact_service);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.getInstance().release(UserWindows.accountContact);
                CacheFactory.obtainUseCase(FeedbackUseCase.class).showCustomerService();
            }
        });
    }
}
