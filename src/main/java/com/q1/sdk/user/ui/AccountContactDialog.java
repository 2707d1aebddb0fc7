/*
 * Tip dialog with page id AC. init fills the title and text from resources and adds one button
 * that first dismisses this dialog, then asks FeedbackUseCase to open customer service.
 */
package com.q1.sdk.user.ui;

import android.view.View;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.user.R;
import com.q1.sdk.user.usecase.FeedbackUseCase;

/**
 * Where to get help with account or real-name problems; the button opens customer service.
 */
public class AccountContactDialog extends TipDialog {

    @Override
    public String getPageId() {
        return "AC";
    }

    @Override
    public void init() {
        tip(R.string.q1_account_contact_title, getContext().getText(R.string.q1_account_contact_tip));
        button(R.string.q1_contact_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before customer service opens, so the two are never on
                // screen together.
                dismiss();
                CacheFactory.obtainUseCase(FeedbackUseCase.class).showCustomerService();
            }
        });
    }
}
