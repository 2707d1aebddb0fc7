package com.q1.sdk.user.ui;

import android.view.View;
import android.widget.TextView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BaseSmallDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.ui.weight.BcShortButtonView;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.usecase.FeedbackUseCase;

/**
 * Help from the forgot-password page: find the account first, or ask customer service.
 */
public class EncounterProblemsDialog extends BaseSmallDialog {

    @Override
    public String getPageId() {
        return "EP";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_tip;
    }

    @Override
    public void init() {
        title(R.string.q1_encounter_problems);
        shouldShowBack(true);
        ((TextView) findViewById(R.id.tv_tip)).setText(R.string.q1_encounter_problems_tip);
        BcShortButtonView button = findViewById(R.id.btn_ok);
        button.setText(R.string.q1_find_account);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIManager.getInstance().release(UserWindows.encounterProblems);
                UIManager.getInstance().show(UserWindows.retrieveAccountWay, 0);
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
