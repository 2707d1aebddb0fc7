/*
 * Two ways to persist a bitmap: saveBitmap writes to a file the caller picks and can ask the media
 * scanner to index it, while saveBitmapToGallery first creates a MediaStore image entry and then
 * streams a PNG into it. Both compress at quality 100, log failures under the user-center tag and
 * report the outcome as a boolean instead of throwing.
 */
package com.q1.sdk.user.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.ObjectUtils;
import com.q1.sdk.common.utils.log.Q1LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves images (QR codes, screenshots) where the player finds them in the gallery.
 */
public class BitmapSaver {

    /**
     * Writes the bitmap into a file; notifyGallery lets the media scanner list it.
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean notifyGallery) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is ignored for PNG, which is lossless; for JPEG or WEBP it keeps the
            // best quality.
            boolean ok = bitmap.compress(format, 100, out);
            // The scanner is told only after compress succeeded, so a failed write is never
            // announced to the gallery.
            if (ok && notifyGallery) {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }
            return ok;
        } catch (Exception e) {
            Q1LogUtils.w(Q1Tag.Q1_USER_CENTER, "save bitmap failed: " + e);
            return false;
        } finally {
            ObjectUtils.closeQuietly(out);
        }
    }

    /**
     * Adds the bitmap to the gallery (Pictures) through MediaStore, as a PNG.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The current time in milliseconds names the file, e.g. a save at time 1234 gives
        // q1_1234.png.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "q1_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert gives null when the provider refuses the entry; nothing has been written then.
        if (uri == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = resolver.openOutputStream(uri);
            // A null stream counts as failure without throwing; the && short-circuits, so compress
            // never gets null.
            return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Q1LogUtils.w(Q1Tag.Q1_USER_CENTER, "save to gallery failed: " + e);
            return false;
        } finally {
            ObjectUtils.closeQuietly(out);
        }
    }
}
