/*
 * Inflates a layout holding a ClearableEditText and a CheckBox into this FrameLayout, and treats
 * the checkbox as the single record of whether the text is visible. Clicking the toggle area flips
 * the checkbox, and its change listener switches the transformation method, so every show or hide
 * goes through onCheckedChanged. Focus changes on the inner field are forwarded to an optional
 * listener.
 */
package com.q1.sdk.user.ui.weight;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.q1.sdk.user.R;

/**
 * Password field with a show/hide toggle.
 */
public class PasswordEditText extends FrameLayout {
    private ClearableEditText passwordEt;
    private CheckBox toggleCb;
    private FocusChangeListener focusListener;

    public PasswordEditText(Context context) {
        super(context);
        initViews();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.q1_user_layout_password, this, true);
        passwordEt = findViewById(R.id.et_password);
        toggleCb = findViewById(R.id.cb_toggle);
        passwordEt.setTextSize(13);
        // Masks the text at start-up whatever the checkbox's initial state, since the change
        // listener is not attached yet.
        showPassword(false);
        toggleCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPassword(isChecked);
            }
        });
        findViewById(R.id.ll_toggle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePassword();
            }
        });
        passwordEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusListener != null) {
                    focusListener.onFocusChange(hasFocus);
                }
            }
        });
    }

    private void showPassword(boolean visible) {
        passwordEt.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Moves the caret to the end after switching, so 8 characters put it at index 8.
        passwordEt.setSelection(passwordEt.length());
    }

    public void togglePassword() {
        // setChecked fires the change listener only when the state changes, and flipping always
        // changes it.
        toggleCb.setChecked(!toggleCb.isChecked());
    }

    /**
     * A new password is typed in clear text so the player sees what will be saved.
     */
    public void applyNewPasswordStyle() {
        // Has no effect if the box is already checked, since no change event fires.
        toggleCb.setChecked(true);
    }

    public EditText getPasswordEt() {
        return passwordEt;
    }

    public String getText() {
        // Returns the text trimmed, so "  abc " is read as "abc" and a blank field gives an empty
        // string.
        return passwordEt.getText().toString().trim();
    }

    public void setText(String text) {
        passwordEt.setText(text);
    }

    public void setHint(String hint) {
        passwordEt.setHint(hint);
    }

    public void setMyOnFocusChangeListene(FocusChangeListener listener) {
        this.focusListener = listener;
    }

    public interface FocusChangeListener {
        void onFocusChange(boolean hasFocus);
    }
}
