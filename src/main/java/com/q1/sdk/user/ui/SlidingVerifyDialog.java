/*
 * Only onStopTrackingTouch acts; progress while dragging is ignored. Whatever waits for the result
 * listens on StatusAction.sendStatus, and a failed slide posts nothing.
 */
package com.q1.sdk.user.ui;

import android.widget.SeekBar;

import com.q1.sdk.common.data.livedata.LiveDataBus;
import com.q1.sdk.common.ui.base.BaseSmallDialog;
import com.q1.sdk.common.ui.manager.UIManager;
import com.q1.sdk.user.R;
import com.q1.sdk.user.UserWindows;
import com.q1.sdk.user.common.ViewActions;

/**
 * Human check: slide the bar to the end. Passing posts true on StatusAction.sendStatus and
 * closes; letting go early moves the bar back.
 */
public class SlidingVerifyDialog extends BaseSmallDialog {

    @Override
    public String getPageId() {
        return "SV";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_sliding_verify;
    }

    @Override
    public void init() {
        title(R.string.q1_sliding_verify);
        SeekBar seekBar = findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Example: with a max of 100, letting go at 99 resets the bar to 0; only a release
                // at exactly 100 passes.
                if (bar.getProgress() < bar.getMax()) {
                    bar.setProgress(0);
                    return;
                }
                // The window is released first, and only then is true posted.
                UIManager.getInstance().release(UserWindows.slidingVerify);
                LiveDataBus.get().with(ViewActions.StatusAction.sendStatus, Boolean.class).setValue(true);
            }
        });
    }
}
