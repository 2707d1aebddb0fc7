/*
 * A tip dialog with a back arrow, one action button and the customer-service link, all set up in
 * init.
 */
package com.q1.sdk.user.ui;

import android.view.View;

import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;

/**
 * Help from the forgot-password page: find the account first, or ask customer service.
 */
public class EncounterProblemsDialog extends TipDialog {

    @Override
    public String getPageId() {
        return "EP";
    }

    @Override
    public void init() {
        tip(R.string.q1_encounter_problems, getContext().getText(R.string.q1_encounter_problems_tip));
        shouldShowBack(true);
        button(R.string.q1_find_account, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog is dismissed first, then retrieveAccountWay opens with 0 as its
                // argument.
                dismiss();
                UIManager.getInstance().show(UserWindows.retrieveAccountWay, 0);
            }
        });
        serviceLink();
    }
}
