/*
 * Ends the app and reads the screen width from the application context.
 */
package com.q1.sdk.common.usecase;

import android.os.Process;

import com.q1.common.Q1ContextWrapper;

public class DeviceUseCase {
    /**
     * Closes every activity and ends the process.
     */
    public void exit() {
        Q1ContextWrapper.finishAllActivity();
        // All activities are finished first; killing the current pid then ends the process, so
        // code after this call does not run.
        Process.killProcess(Process.myPid());
    }

    public int getScreenWidth() {
        return Q1ContextWrapper.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
