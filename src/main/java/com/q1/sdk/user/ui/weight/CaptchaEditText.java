/*
 * Verification code input row: a numeric field capped at six characters, plus a request button
 * that runs a 60-second countdown. The view is its own LifecycleOwner. It moves its registry to
 * CREATED when attached, to RESUMED on any window focus change and to DESTROYED when detached. It
 * uses that lifecycle to observe the startCountDown event on LiveDataBus. Field edits, focus
 * changes and request clicks all go to one CaptchaListener, whose default onRequestCode also
 * records a UI action for analytics.
 */
package com.q1.sdk.user.ui.weight;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.q1.common.androidx.lifecycle.Observer;
import com.q1.common.androidx.lifecycle.common.Lifecycle;
import com.q1.common.androidx.lifecycle.common.LifecycleOwner;
import com.q1.common.androidx.lifecycle.common.LifecycleRegistry;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.helper.CountDownTimerHelper;
import com.q1.sdk.common.ui.weight.BcShortWhiteButtonView;
import com.q1.sdk.common.ui.weight.LineEditText;
import com.q1.sdk.common.usecase.AnalyticsReportUseCase;
import com.q1.sdk.common.utils.AntiShakeUtils;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.common.ViewActions.CountDownAction;

/**
 * 验证码输入框
 */
public class CaptchaEditText extends RelativeLayout implements LifecycleOwner {

    /**
     * Backs getLifecycle; its state is set only from the attach, detach and window focus callbacks
     * below.
     */
    private final LifecycleRegistry lifecycleRegistry;
    /**
     * Null when no countdown is running; startCountDown and cancelCountDown together keep at most
     * one timer alive.
     */
    private CountDownTimerHelper countDownHelper;
    private final Context context;
    private LineEditText editText;
    private BcShortWhiteButtonView requestCodeButton;

    private CaptchaListener captchaListener;

    public CaptchaEditText(Context context) {
        this(context, null);
    }

    public CaptchaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        lifecycleRegistry = new LifecycleRegistry(this);
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.q1_user_layout_captcha_edit_text, this);
        editText = findViewById(R.id.edit_code);
        requestCodeButton = findViewById(R.id.btn_request_code);

        // Numeric input combined with a LengthFilter of 6 means typed or pasted text beyond six
        // characters is cut off at six.
        editText.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        editText.setMyOnFocusChangeListene(new LineEditText.MyOnFocusChangeListener() {
            @Override
            public void setMyOnFocusChangeListener(boolean hasFocus) {
                if (captchaListener != null) {
                    captchaListener.onFocusChanged(hasFocus);
                }
            }
        });
        editText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (captchaListener != null) {
                    captchaListener.onBeforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (captchaListener != null) {
                    captchaListener.onTextChanging(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (captchaListener != null) {
                    captchaListener.onTextEdited(s);
                }
            }
        });
        requestCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that AntiShakeUtils judges invalid are dropped, so rapid repeated taps do
                // not each reach onRequestCode.
                if (AntiShakeUtils.isInvalidClick(v)) {
                    return;
                }
                if (captchaListener != null) {
                    // The click does not start the countdown itself. The countdown starts only
                    // when startCountDown is called directly or when a startCountDown event
                    // arrives on the bus.
                    captchaListener.onRequestCode(v);
                }

            }
        });
    }

    private void observeCountDown() {
        // Observes against this view's own lifecycle, so the subscription follows the attach and
        // detach states. The posted Boolean is ignored, so any posted value starts a countdown.
        LiveDataBus.get()
                .with(CountDownAction.startCountDown, Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        startCountDown();
                    }
                });
    }

    /**
     * 校验码倒计时
     */
    public void startCountDown() {
        // Cancelling first makes a second call restart the countdown instead of running two timers
        // on the same button.
        cancelCountDown();
        // 60 * 1000 ms total with 1000 ms ticks gives 60 one-second steps on the request button,
        // with the get-captcha string passed as its label.
        countDownHelper =
                new CountDownTimerHelper(requestCodeButton, ResUtils.getString(R.string.q1_get_captcha), 60 * 1000, 1000);
        countDownHelper.start();
        Q1LogUtils.d(Q1Tag.Q1_LOGIN, "CaptchaEditText startCountDown.");
    }

    public void cancelCountDown() {
        if (countDownHelper != null) {
            countDownHelper.cancelTimer();
            countDownHelper = null;
            Q1LogUtils.d(Q1Tag.Q1_LOGIN, "CaptchaEditText cancelCountDown.");
        }
    }


    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public String getText() {
        return editText.getText();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        observeCountDown();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Under LiveData's lifecycle rules, DESTROYED removes the bus observer. The timer is
        // cancelled so it stops updating a detached button.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        cancelCountDown();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Set to RESUMED whether window focus was gained or lost.
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    public void setCaptchaListener(CaptchaListener captchaListener) {
        this.captchaListener = captchaListener;
    }

    public void setHint(int resId) {
        editText.getEditText().setHint(resId);
    }

    public void setHintTextColor(int color) {
        editText.getEditText().setHintTextColor(color);
    }


    public void setText(String text) {
        editText.setText(text);
    }


    public void setTextColor(int color) {
        editText.getEditText().setTextColor(color);
    }


    /**
     * Only getActionName must be implemented; the text and focus hooks do nothing by default.
     */
    public abstract static class CaptchaListener {

        public abstract String getActionName();

        public void onTextEdited(Editable s) {

        }

        /**
         * Reports getActionName as a UI action through the analytics use case. A subclass that
         * overrides this must call super to keep that report.
         */
        public void onRequestCode(View view) {
            CacheFactory.obtainUseCase(AnalyticsReportUseCase.class).addUiAction(getActionName());
        }

        public void onBeforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onFocusChanged(boolean hasFocus) {

        }

        public void onTextChanging(CharSequence s, int start, int before, int count) {

        }
    }
}
