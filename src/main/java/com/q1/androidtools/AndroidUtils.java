/*
 * Small helpers for toasts, the system clipboard and the first line of /proc/cpuinfo.
 * copyTextToClipboard stores the ClipboardManager in a static field, and getTextFromClipboard
 * reads only through that field. Until a copy has run, reading therefore returns the string
 * "null".
 */
package com.q1.androidtools;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.q1.common.util.ObjectUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class AndroidUtils {


    public static ClipboardManager clipboard;


    public void ShowToast(Context context, String mess) {
        Toast.makeText(context, mess, Toast.LENGTH_SHORT).show();
    }

    public void copyTextToClipboard(Context context, String text) {
        // The copied text is shown as a toast before it is written. If the clipboard write fails,
        // a second, error toast follows.
        ShowToast(context, text);
        try {
            clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("data", text);
            clipboard.setPrimaryClip(clipData);
        } catch (Exception e) {
            ShowToast(context, "设置剪贴板错误！");
        }
    }

    public String getTextFromClipboard() {
        if (clipboard != null && clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            // Only the first item of the primary clip is read.
            return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        }
        return "null";
    }

    public String getCupName() {
        BufferedReader br = null;
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            br = new BufferedReader(fr);
            // Splits the first line at the first colon plus the whitespace after it and returns
            // the rest, so a line "name : value" gives "value".
            String[] cpuStr = br.readLine().split(":\\s+", 2);
            return cpuStr[1];
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both the normal return and the error paths, so the reader is closed either
            // way.
            ObjectUtils.closeQuietly(br);
        }
        return "<error>";
    }

}
