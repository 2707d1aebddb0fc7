/*
 * Shows a titleless dialog with no back or close buttons, only a close text that counts down for
 * five seconds. When the countdown ends, or the text is tapped, the dialog closes and
 * FragmentController steps back. The timer and the close text are shared state: ticks rewrite the
 * label, and both exit paths meet in closeAndReturn. The window is centred and can be dismissed
 * with the back key, but not by touching outside it.
 */
package com.q1.sdk.user.ui;

import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.ui.base.BaseDialog;
import com.q1.sdk.common.usecase.DeviceUseCase;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.ui.fragment.FragmentController;

public class NoRoleDialog extends BaseDialog {

    private TextView closeView;
    private CountDownTimer closeTimer;

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public void init() {
        title("");
        shouldShowBack(false);
        shouldShowClose(false);

        closeView = findViewById(R.id.tv_close);

        // The timer runs 5000 ms in total with a tick every 1000 ms, and start() returns the timer
        // so it can be cancelled later.
        closeTimer = new CloseCountDownTimer(5000L, 1000L).start();
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAndReturn();
            }
        });

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int width = CacheFactory.obtainUseCase(DeviceUseCase.class).getScreenWidth() / 3;
        ContextRepository repository = CacheFactory.obtainRepository(ContextRepository.class);
        if(repository.getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            params.gravity = Gravity.CENTER;
        }else{
            params.gravity = Gravity.CENTER;
        }
        // Back-key dismissal is allowed, but taps outside the window are ignored.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        // The changed params only take effect once written back to the window.
        getWindow().setAttributes(params);
    }

    /**
     * Both the close text and the timer's onFinish end here, once: the timer is cancelled. Closing
     * always comes before going back.
     */
    private void closeAndReturn() {
        closeTimer.cancel();
        close();
        FragmentController.getInstance().goBack();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_no_role;
    }

    /**
     * The timer is a non-static inner class, so it reads the dialog's closeView and calls its
     * closeAndReturn directly.
     */
    private class CloseCountDownTimer extends CountDownTimer {

        public CloseCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (closeView != null) {
                // Integer division truncates the remaining time. For example, 3700 ms left shows
                // "3s".
                closeView.setText(ResUtils.getString(R.string.q1_close) + millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (closeView != null) {
                // On finish the seconds suffix is dropped, leaving the bare close text, before the
                // dialog closes.
                closeView.setText(ResUtils.getString(R.string.q1_close));
            }
            closeAndReturn();
        }
    }
}
