/*
 * Builds a three-column keypad plus a full-width OK button in code, and shows it in a PopupWindow
 * anchored to the bottom of a dialog's window. attachTo points the keys at one field, turns off
 * the system keyboard for it, and shows the popup when the field is tapped. Keys edit that field
 * at the caret. OK hides the popup before calling the confirm listener, and the change listener
 * hears only real shows and hides.
 */
package com.q1.sdk.user.ui.weight.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.q1.sdk.common.ui.weight.LineEditText;

/**
 * ID-card keypad (digits, X, delete, confirm) shown at the bottom of a dialog in place of the
 * system keyboard.
 */
public class CustomKeyboard {
    /**
     * The keys fill the grid row by row: 1-2-3, 4-5-6, 7-8-9, then X, 0 and the delete key "<".
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "X", "0", "<"};
    private final Dialog dialog;
    private final PopupWindow popup;
    /**
     * Holds one field at a time. Each attachTo replaces it, so keys always edit the field attached
     * last.
     */
    private EditText target;
    private OnConfirmListener confirmListener;
    private KeyboardChangeListener changeListener;

    public CustomKeyboard(Activity activity, Dialog dialog) {
        this.dialog = dialog;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.LTGRAY);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(3);
        // Each key gets a third of the screen width, so 1080 pixels gives 360-pixel keys and the
        // 12 keys fill four rows of three.
        int keyWidth = activity.getResources().getDisplayMetrics().widthPixels / 3;
        for (final String key : KEYS) {
            Button button = new Button(activity);
            button.setText(key);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    press(key);
                }
            });
            grid.addView(button, new ViewGroup.LayoutParams(keyWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        root.addView(grid);
        Button confirm = new Button(activity);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void press(String key) {
        if (target == null) {
            return;
        }
        // A field without a selection reports -1, so the index is clamped to 0 and input goes to
        // the start.
        int start = Math.max(target.getSelectionStart(), 0);
        if ("<".equals(key)) {
            // Delete removes the character before the caret and does nothing at index 0. For
            // example, "1234" with the caret at 2 becomes "134".
            if (start > 0) {
                target.getText().delete(start - 1, start);
            }
        } else {
            // Inserts at the selection start without removing any selected text, so "1234" with
            // the caret at 2 and X pressed becomes "12X34".
            target.getText().insert(start, key);
        }
    }

    public void attachTo(LineEditText lineEditText) {
        target = lineEditText.getEditText();
        target.setShowSoftInputOnFocus(false);
        target.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showKeyboard();
                }
                // Returning false lets the EditText still handle the touch, so the caret still
                // moves to where the player tapped.
                return false;
            }
        });
    }

    public void showKeyboard() {
        // Nothing shows without a dialog window, and the listener fires only if the popup was
        // hidden before.
        if (!popup.isShowing() && dialog.getWindow() != null) {
            popup.showAtLocation(dialog.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            if (changeListener != null) {
                changeListener.onKeyboardChanged(true);
            }
        }
    }

    public void hideKeyboard() {
        if (popup.isShowing()) {
            popup.dismiss();
            if (changeListener != null) {
                changeListener.onKeyboardChanged(false);
            }
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setKeyboardChangeListener(KeyboardChangeListener listener) {
        this.changeListener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface KeyboardChangeListener {
        void onKeyboardChanged(boolean shown);
    }
}
