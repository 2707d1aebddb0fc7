/*
 * Base for pages that send an SMS code and then confirm it; subclasses supply the title and
 * confirm-button ids, the layout and the two abstract actions. initView finds the views, routes
 * the code request to sendCaptcha(phone()) and routes the confirm click to confirm with the typed
 * code. showSentTo and observeTip only write to tv_tip. The base phone() reads phoneEdit, so a
 * subclass whose layout has no edit_phone must override it.
 */
package com.q1.sdk.user.ui;

import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.ui.base.BaseMvpDialog;
import com.q1.sdk.common.ui.base.BasePresenter;
import com.q1.sdk.common.ui.weight.LineEditText;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.user.R;
import com.q1.sdk.user.ui.weight.CaptchaEditText;

/**
 * A page with an SMS code field (captcha_edit_text), a confirm button and, on some pages, a phone
 * field (edit_phone) and a tip line (tv_tip). The code button sends a code to phone() through
 * sendCaptcha; the confirm button hands the typed code to confirm.
 */
public abstract class CaptchaPageDialog<P extends BasePresenter> extends BaseMvpDialog<P> {
    /**
     * String resource for the title bar, applied in initView.
     */
    private final int titleId;
    /**
     * View id of the confirm button. The layout must contain it, because setOnClickListener is
     * called on the found view without a null check.
     */
    private final int confirmId;
    /**
     * Null when the layout has no edit_phone; only the base phone() reads it.
     */
    private LineEditText phoneEdit;
    protected CaptchaEditText captchaEdit;
    protected TextView tipView;

    protected CaptchaPageDialog(int titleId, int confirmId) {
        this.titleId = titleId;
        this.confirmId = confirmId;
    }

    protected abstract void sendCaptcha(String phone);

    protected abstract void confirm(String captcha);

    /** The phone the code goes to: the typed one, unless the page already knows it. */
    protected String phone() {
        return phoneEdit.getText();
    }

    /** Report action of the code button. */
    protected String captchaAction() {
        return getPageId() + "03";
    }

    @Override
    public void initView() {
        mTitleViewHelp.title(titleId);
        mTitleViewHelp.shouldShowBack(true);
        phoneEdit = findViewById(R.id.edit_phone);
        // Pages without a phone field skip this. Otherwise input is limited to digits, at most 11
        // characters.
        if (phoneEdit != null) {
            phoneEdit.getEditText().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            phoneEdit.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        tipView = findViewById(R.id.tv_tip);
        captchaEdit = findViewById(R.id.captcha_edit_text);
        // captcha_edit_text is required: the listener is set without a null check.
        captchaEdit.setCaptchaListener(new CaptchaEditText.CaptchaListener() {
            @Override
            public String getActionName() {
                // Defaults to the page id plus "03"; for example, page "XY" reports "XY03".
                return captchaAction();
            }

            @Override
            public void onRequestCode(View view) {
                // The parent's onRequestCode runs first, then the code is sent to whatever phone()
                // returns at that moment.
                super.onRequestCode(view);
                sendCaptcha(phone());
            }
        });
        findViewById(confirmId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps that AntiShakeUtils flags are dropped, so a quick double press calls
                // confirm only once.
                if (!AntiShakeUtils.isInvalidClick(v)) {
                    confirm(captchaEdit.getText());
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    /** For a phone known before the page: names it, and starts the resend countdown when a code was just sent. */
    protected void showSentTo(boolean captchaSent) {
        // Needs tv_tip in the layout. The phone is masked by StringUtil.getStarMobile before it
        // fills the format string.
        tipView.setText(String.format(ResUtils.getString(R.string.q1_captcha_sent_to), StringUtil.getStarMobile(phone())));
        if (captchaSent) {
            captchaEdit.startCountDown();
        }
    }

    /** tv_tip shows the texts posted under this bus key while the page is open. */
    protected void observeTip(Object key) {
        // This dialog is passed as the lifecycle owner, so the subscription follows the page's
        // lifecycle.
        LiveDataBus.get().with(key, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                tipView.setText(s);
            }
        });
    }
}
