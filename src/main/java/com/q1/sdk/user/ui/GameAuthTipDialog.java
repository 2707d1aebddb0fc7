/*
 * Shows a small tip dialog whose text carries one coloured span and one clickable link span that
 * reports a click and opens the feedback screen. Building the dialog also records in
 * AddictionRepository that the auth tip has been shown. The confirm button replaces this dialog
 * with the authentication window, while the help text opens the account-contact window on top of
 * it.
 */
package com.q1.sdk.user.ui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.q1.common.logsys.Q1Logger;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.constants.ReportConstants;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.ui.base.BaseSmallDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.common.ui.weight.BcShortButtonView;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.usecase.FeedbackUseCase;
import com.q1.sdk.user.repository.AddictionRepository;
import com.q1.sdk.user.ui.visitor.PageFrom;

import java.util.HashMap;

public class GameAuthTipDialog extends BaseSmallDialog {
    private TextView tipView;
    private BcShortButtonView confirmButton;

    @Override
    public String getPageId() {
        return "GA";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_game_auth_tip;
    }

    @Override
    public void init() {
        tipView = findViewById(R.id.tv_tip);
        confirmButton = findViewById(R.id.btn_confirm_bc_ga02);
        // Both colours come from the shared SDK resource class, not from this module's R.
        ForegroundColorSpan tipColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.q1.sdk.R.color.color_tip));
        ForegroundColorSpan linkColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.q1.sdk.R.color.color_base));
        tipView.setText(ResUtils.getString("q1_auth_tip"));

        // Span positions are fixed character offsets within the tip text
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format(ResUtils.getString(R.string.q1_auth_tip)));
        // setSpan throws IndexOutOfBoundsException if the string resource is shorter than the
        // offsets, so editing or translating the tip text means re-checking both ranges.
        builder.setSpan(tipColorSpan, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The link click first reports click_service_feedback with type 100 and then opens the
        // feedback screen; OtherLoginDialog reports the same event name with type 0.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Q1LogUtils.d(Q1Tag.Q1_LOGIN, widget.toString() + " before");
                HashMap<String ,Object> map = new HashMap<String, Object>();
                map.put(ReportConstants.TYPE, 100);
                Q1Logger.report("click_service_feedback", map, getTag());
                CacheFactory.obtainUseCase(FeedbackUseCase.class).showFeedback();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Calling super keeps ClickableSpan's default link styling, which sets the link
                // colour and an underline.
                super.updateDrawState(ds);
            }
        }, 59, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This uses the same 59–63 range as the clickable span, so the link text is coloured and
        // clickable over the same characters.
        builder.setSpan(linkColorSpan, 59, 63,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan and
        // the link would do nothing.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        tipView.setText(builder);
        // The flag is set each time init runs, whether or not the user later confirms.
        CacheFactory.obtainRepository(AddictionRepository.class).setAuthTipStatus(true);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Authentication is shown before this dialog is released, and it is tagged as
                // opened from the SDK.
                UIManager.getInstance().show(UserWindows.authentication, PageFrom.PAGE_FROM_SDK);
                UIManager.getInstance().release(UserWindows.gameAuthTip);
            }
        });

        setOnClickListener(R.id.tv_help_bc_ga03, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Help opens the contact window without releasing this dialog, so the tip is still
                // there when contact closes.
                UIManager.getInstance().show(UserWindows.accountContact);
            }
        });

    }
}
