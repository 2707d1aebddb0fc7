/*
 * Composite input view that inflates a layout holding a clearable text field, a toggle checkbox
 * and a tappable toggle area. It turns their events into three small callbacks: toggle, focus and
 * clear. Each listener is read when its event fires, so listeners may be set at any time after
 * construction. An event that arrives while its listener is null is logged as a warning and
 * dropped. Callers read the trimmed text through getText, or reach the child views directly
 * through the getters.
 */
package com.q1.sdk.user.ui.weight;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.R;

/**
 * 账号输入
 */
public class AccountEditText extends FrameLayout {

    private CheckBox mToggleCb;
    private LinearLayout mToggleLayout;
    private ClearableEditText mAccountEt;
    /**
     * Shared by the checkbox and the toggle area, so both report through the same onToggle call.
     */
    private ToggleListener mToggleListener;
    private FocusListener mFocusListener;
    private ClearListener mClearListener;

    public AccountEditText(Context context) {
        super(context);
        initViews();
    }

    public AccountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AccountEditText(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.q1_user_layout_password, this, true);

        mAccountEt = findViewById(R.id.et_password);
        mToggleCb = findViewById(R.id.cb_toggle);
        mToggleLayout = findViewById(R.id.ll_toggle);

        mToggleCb.setButtonDrawable(R.drawable.selector_up);
        //设置 CheckBox 初始化 结果为 false
        mToggleCb.setChecked(false);

        //设置文字大小
        mAccountEt.setTextSize(13);

        //设置Transformation
        mAccountEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        // Tapping the toggle area calls onToggle directly and does not change the checkbox's
        // checked state, so a caller that needs the state should read it from getCheckBox rather
        // than count toggles.
        mToggleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mToggleListener == null) {
                    Q1LogUtils.w(Q1Tag.Q1_LOGIN, "AccountEditText mToggleLayout onClick(): mMyOnCheckedChangeListener is null");
                    return;
                }
                mToggleListener.onToggle();
            }
        });
        // The checkbox is unchecked above before this listener is attached, so setting the initial
        // state cannot trigger onToggle.
        mToggleCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mToggleListener == null) {
                    Q1LogUtils.w(Q1Tag.Q1_LOGIN, "AccountEditText mToggleCb onCheckedChanged(): mMyOnCheckedChangeListener is null");
                    return;
                }
                mToggleListener.onToggle();
            }
        });
        // Only focus changes of the inner text field are forwarded; the checkbox and toggle area
        // report none.
        mAccountEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mFocusListener == null) {
                    Q1LogUtils.w(Q1Tag.Q1_LOGIN, "AccountEditText mAccountEt onFocusChange(): mMyOnFocusChangeListener is null");
                    return;
                }
                mFocusListener.onFocusChanged(hasFocus);
            }
        });
        // Forwards the click on ClearableEditText's clear control to the ClearListener.
        mAccountEt.setClearOnClickListener(new ClearableEditText.OnClearClickListener() {
            @Override
            public void onClearClick() {
                if (mClearListener == null) {
                    Q1LogUtils.w(Q1Tag.Q1_LOGIN, "AccountEditText mAccountEt clearOnClickListener(): mClearOnClickListener is null");
                    return;
                }
                mClearListener.onClear();
            }
        });
    }

    public EditText getAccountEt() {
        return mAccountEt;
    }

    public CheckBox getCheckBox() {
        return mToggleCb;
    }

    public LinearLayout getLinearLayout() {
        return mToggleLayout;
    }

    /**
     * Strips leading and trailing whitespace, so an input of only spaces gives an empty string.
     */
    public String getText() {
        return mAccountEt.getText().toString().trim();
    }

    public void setClearOnClickListener(ClearListener listener) {
        this.mClearListener = listener;
    }

    public void setHint(CharSequence text) {
        mAccountEt.setHint(text);
    }

    public void setHint(String text) {
        mAccountEt.setHint(text);
    }

    public void setMyOnCheckedChangeListener(ToggleListener listener) {
        this.mToggleListener = listener;
    }

    /**
     * Replaces any previous focus listener; passing null silences the callback, and each focus
     * change then logs a warning instead.
     */
    public void setMyOnFocusChangeListene(FocusListener listener) {
        this.mFocusListener = listener;
    }

    /**
     * Treats the argument as a string resource id, not as a number to display.
     */
    public void setText(int resId) {
        mAccountEt.setText(resId);
    }

    public void setText(CharSequence text) {
        mAccountEt.setText(text);
    }

    public interface ToggleListener {
        void onToggle();
    }

    public interface ClearListener {
        void onClear();
    }

    public interface FocusListener {
        void onFocusChanged(boolean isFocus);
    }
}
