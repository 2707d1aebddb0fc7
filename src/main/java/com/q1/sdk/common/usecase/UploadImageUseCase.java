package com.q1.sdk.common.usecase;

import android.app.Dialog;

public class UploadImageUseCase {
    // PHASE2: the image-upload flow (pick, upload, Q1Callback.onUpLoadImageResult) has no entry point in this tree; it would keep its dialog here
    private Dialog imageDialog;

    /**
     * Closes the image-upload window if one is open (the game activity is going away).
     */
    public void dismissImageDialog() {
        if (imageDialog != null && imageDialog.isShowing()) {
            imageDialog.dismiss();
        }
        imageDialog = null;
    }
}
