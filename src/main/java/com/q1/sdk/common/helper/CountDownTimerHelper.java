/*
 * Drives a countdown on a text button through an Android CountDownTimer created in the
 * constructor. start disables the button and starts the timer, and each tick writes the whole
 * seconds left. Both onFinish and cancelTimer go through reset, which restores the original text
 * and enables the button.
 */
package com.q1.sdk.common.helper;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts a button down: while running it is disabled and shows the seconds left ("59s"); at the end
 * or on cancel it shows its text again and is enabled.
 */
public class CountDownTimerHelper {
    private final TextView button;
    private final String text;
    private final CountDownTimer timer;

    public CountDownTimerHelper(TextView button, String text, long millisInFuture, long interval) {
        this.button = button;
        this.text = text;
        this.timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 59,999 ms left shows "59s", and 999 ms
                // shows "0s".
                CountDownTimerHelper.this.button.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
    }

    public void start() {
        button.setEnabled(false);
        timer.start();
    }

    /**
     * Needed when the screen closes early: timer.cancel alone stops the ticks but would leave the
     * button disabled and showing seconds.
     */
    public void cancelTimer() {
        timer.cancel();
        reset();
    }

    private void reset() {
        button.setText(text);
        button.setEnabled(true);
    }
}
