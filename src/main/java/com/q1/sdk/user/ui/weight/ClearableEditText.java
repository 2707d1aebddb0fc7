/*
 * Keeps a clear icon in the end compound-drawable slot only while the field has text. A
 * TextWatcher refreshes the slot after every change, and onTouchEvent treats a finger lift inside
 * the icon's strip as a clear. Clearing sets empty text, which fires the watcher and removes the
 * icon, and then calls the optional listener.
 */
package com.q1.sdk.user.ui.weight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its end while it holds text. Tapping the icon empties the field
 * and tells the clear listener.
 */
public class ClearableEditText extends EditText {
    private Drawable clearDrawable;
    private OnClearClickListener clearListener;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel, null);
        // The icon is 1.2 times the text size in pixels at construction, so 40px text gives a 48px
        // square. Later text size changes do not resize it.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        updateClearIcon();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are kept; only the right slot is swapped.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test uses the icon width measured from the inner right edge. With width 600,
        // right padding 20 and a 48px icon, any x of 532 or more is a clear tap. Other touches,
        // and all touches on an empty field, go to EditText.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            if (clearListener != null) {
                clearListener.onClearClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setClearOnClickListener(OnClearClickListener listener) {
        this.clearListener = listener;
    }

    public interface OnClearClickListener {
        void onClearClick();
    }
}
