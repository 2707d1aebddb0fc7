/*
 * request stores the callback in pending under a request code and asks the activity in front.
 * onRequestPermissionsResult takes the callback out by that code and answers it once. A request
 * whose permissions are already granted is answered at once, without involving the activity.
 */
package com.q1.sdk.common.usecase;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.SparseArray;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.callback.PermissionCallback;

/**
 * Runtime permissions: checks, requests on the activity in front (its result is forwarded to
 * onRequestPermissionsResult), and the app's system settings page.
 */
public class PermissionUseCase {
    /**
     * Each kind of request has its own code, which keys pending and is passed to
     * requestPermissions.
     */
    private static final int REQ_SDCARD = 0x5101;
    private static final int REQ_PHONE_STATE = 0x5102;
    private static final int REQ_RECORD = 0x5103;
    /**
     * Holds at most one waiting callback per code; a second request of the same kind made before
     * the answer replaces the first callback.
     */
    private final SparseArray<PermissionCallback> pending = new SparseArray<>();

    public boolean hasPermission(String... permissions) {
        // Returns true only when every permission is granted, and also when no permissions are
        // given.
        for (String p : permissions) {
            if (Q1ContextWrapper.getContext().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean hasSdcardPermission() {
        return hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestSdcardPermissionIfNeed(PermissionCallback callback) {
        // Requests both the write and the read storage permissions; the immediate-grant check in
        // request covers both.
        request(REQ_SDCARD, callback, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void requestReadPhoneStatePermissionIfNeed(PermissionCallback callback) {
        request(REQ_PHONE_STATE, callback, Manifest.permission.READ_PHONE_STATE);
    }

    public void requestRecordPermissionIfNeed(PermissionCallback callback) {
        request(REQ_RECORD, callback, Manifest.permission.RECORD_AUDIO);
    }

    private void request(int requestCode, PermissionCallback callback, String... permissions) {
        // When all permissions are already held, the callback runs at once and synchronously, and
        // nothing is stored.
        if (hasPermission(permissions)) {
            callback.onResult(true);
            return;
        }
        pending.put(requestCode, callback);
        // The answer arrives through the activity, which must pass it on to
        // onRequestPermissionsResult.
        Q1ContextWrapper.getTopActivity().requestPermissions(permissions, requestCode);
    }

    /**
     * The activity's permission answer: tells the callback waiting on that request code.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending.get(requestCode);
        // Codes not issued by this class, such as the game's own requests, find no callback and
        // are ignored.
        if (callback == null) {
            return;
        }
        // The callback is removed before it is called, so it runs only once per request.
        pending.remove(requestCode);
        // An empty result, which Android gives for an interrupted request, counts as denied;
        // otherwise every entry must be granted, so GRANTED followed by DENIED gives false.
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        callback.onResult(granted);
    }

    public void openPermissionSetting(int requestCode) {
        Activity activity = Q1ContextWrapper.getTopActivity();
        // Opens the system details page for this app's package; the request code comes back in the
        // activity's onActivityResult.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
