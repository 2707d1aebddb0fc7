/*
 * Vertical LinearLayout that builds an EditText and a line view in code and reads the hint and
 * input type from layout attributes. The EditText's focus listener recolours the line and forwards
 * focus to an optional MyOnFocusChangeListener. getText and setText work on the EditText's
 * content.
 */
package com.q1.sdk.common.ui.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An input field drawn as a single underline: an EditText (taking android:hint and
 * android:inputType from the layout) over a 1dp line that turns blue while the field has focus.
 */
public class LineEditText extends LinearLayout {

    /**
     * Indexes 0 and 1 in the TypedArray read below follow this order.
     */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.inputType};

    private final EditText editText;
    private final View line;
    private MyOnFocusChangeListener focusListener;

    public LineEditText(Context context) {
        this(context, null);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setTextSize(14);
        // obtainStyledAttributes accepts the null attrs passed by the one-argument constructor;
        // hint and input type then fall back to their defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        editText.setHint(a.getText(0));
        // 0 means the attribute was absent, which leaves the EditText's default input type.
        int inputType = a.getInt(1, 0);
        if (inputType != 0) {
            editText.setInputType(inputType);
        }
        // The TypedArray must be recycled once its values have been read.
        a.recycle();
        addView(editText, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        // Line height is one dp in pixels, at least 1: density 3 gives 3px, and density 0.75
        // truncates to 0 and is raised to 1.
        addView(line, LayoutParams.MATCH_PARENT, Math.max(1, (int) getResources().getDisplayMetrics().density));
        // Setting another focus listener through getEditText would replace this one and stop the
        // line from recolouring.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                line.setBackgroundColor(hasFocus ? 0xFF2F7CF6 : 0xFFDDDDDD);
                // focusListener stays null until setMyOnFocusChangeListene is called.
                if (focusListener != null) {
                    focusListener.setMyOnFocusChangeListener(hasFocus);
                }
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setMyOnFocusChangeListene(MyOnFocusChangeListener listener) {
        this.focusListener = listener;
    }

    public interface MyOnFocusChangeListener {
        void setMyOnFocusChangeListener(boolean hasFocus);
    }
}
