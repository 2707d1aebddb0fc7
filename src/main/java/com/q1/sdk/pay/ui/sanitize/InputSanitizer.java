/*
 * Removes every regex match from an EditText's text as the user types, then trims the result and
 * writes it back into the Editable. The regex defaults to anything outside ASCII letters and
 * digits, so typing "a1-b!" leaves "a1b".
 */
package com.q1.sdk.pay.ui.sanitize;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class InputSanitizer implements TextWatcher {
    private EditText editText;
    private String pattern;
    private String defaultPattern = "[^a-zA-Z0-9]";

    public InputSanitizer(EditText editText) {
        this.editText = editText;
        pattern = defaultPattern;
    }

    public InputSanitizer(EditText editText, String pattern) {
        this.editText = editText;
        this.pattern = pattern;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    // Removes every match of the regex from the given text.
    private String stripMatches(String regex, String text) {
        return text.replaceAll(regex, "");
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        text = stripMatches(pattern, text);

        if(editText != null) {
            // Detaching first stops s.replace from firing afterTextChanged on this watcher again
            // and recursing. The watcher is attached again right after the edit.
            editText.removeTextChangedListener(this);
            s.replace(0, s.length(), text.trim());
            editText.addTextChangedListener(this);
        }
    }
}
