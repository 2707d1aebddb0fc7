/*
 * Only writes the request code, result code and intent of each result to the debug log under the
 * login tag. The result is not passed on anywhere.
 */
package com.q1.sdk.user.usecase;

import android.content.Intent;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.utils.log.Q1LogUtils;

/**
 * Activity results reaching the user module. The platform sign-in stand-ins answer without an
 * activity, so a result is only logged.
 */
public class ActivityResultUseCase {

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Q1LogUtils.d(Q1Tag.Q1_LOGIN, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }
}
