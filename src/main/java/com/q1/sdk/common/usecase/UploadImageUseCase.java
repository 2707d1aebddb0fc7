/*
 * Keeps a reference to the image-upload dialog so it can be dismissed when the activity goes away.
 */
package com.q1.sdk.common.usecase;

import android.app.Dialog;

/**
 * Holds the image-upload window while one is open. Nothing in this build opens it (no caller
 * starts an upload), so it is only ever closed here.
 */
public class UploadImageUseCase {
    private Dialog imageDialog;

    /**
     * Closes the image-upload window if one is open (the game activity is going away).
     */
    public void dismissImageDialog() {
        if (imageDialog != null && imageDialog.isShowing()) {
            imageDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so neither it nor its activity stays
        // referenced.
        imageDialog = null;
    }
}
