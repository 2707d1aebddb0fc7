/*
 * Dialog with a title and one image view that loads the given QR code URL.
 */
package com.q1.sdk.common.ui;

import android.widget.ImageView;

import com.q1.common.image.ImageLoaderManager;
import com.q1.sdk.R;
import com.q1.sdk.common.ui.base.BaseDialog;

/**
 * Shows a QR code image (from its URL) for the player to scan.
 */
public class QrCodeDialog extends BaseDialog {

    /**
     * Fixed at construction; init passes it to ImageLoaderManager for the image view.
     */
    private final String imageUrl;

    public QrCodeDialog(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_common_dialog_qr_code;
    }

    @Override
    public void init() {
        title(R.string.q1_common_qr_code);
        ImageLoaderManager.getInstance().displayImageForView((ImageView) findViewById(R.id.q1_common_iv_qr_code), imageUrl);
    }
}
