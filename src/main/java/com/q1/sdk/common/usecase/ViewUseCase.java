/*
 * Manages SDK windows over the current top activity. One is a single loading spinner counted by
 * pairs of calls; the other is a web page, opened either in an external browser or in a
 * full-screen WebView dialog. showLoading and hideLoading share loadingCount and the one loading
 * dialog, so every show needs its hide, and the spinner closes only when the count drops back to
 * zero.
 */
package com.q1.sdk.common.usecase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.utils.log.Q1LogUtils;

/**
 * Windows the SDK opens outside its pages: the loading spinner and web pages.
 */
public class ViewUseCase {
    private Dialog loading;
    /**
     * showLoading calls not yet matched by hideLoading; e.g. two shows then one hide leaves 1 and
     * the spinner stays up.
     */
    private int loadingCount;

    /**
     * Shows the spinner over the activity in front; each call needs a matching hideLoading.
     */
    public void showLoading() {
        // Counted before the checks, so a show that opened no dialog (no activity) still needs its
        // matching hide.
        loadingCount++;
        Activity activity = Q1ContextWrapper.getTopActivity();
        // Only one spinner dialog ever exists; further calls just raise the count.
        if (loading != null || activity == null || activity.isFinishing()) {
            return;
        }
        loading = new Dialog(activity);
        loading.setContentView(new ProgressBar(activity));
        // Not cancelable, so the back key cannot close it behind the count's back.
        loading.setCancelable(false);
        if (loading.getWindow() != null) {
            loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loading.show();
    }

    public void hideLoading() {
        // Clamped at zero so an extra hide cannot leave a negative count that would swallow a
        // later show.
        loadingCount = Math.max(0, loadingCount - 1);
        if (loadingCount == 0 && loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            // Cleared so the next show builds a new dialog on whatever activity is then in front.
            loading = null;
        }
    }

    /**
     * Opens url in the system browser (useBrowser) or in the SDK's web window.
     */
    public void openLink(String url, boolean useBrowser, int type) {
        Q1LogUtils.d(Q1Tag.Q1_UI, "openLink " + url + " browser=" + useBrowser + " type=" + type);
        if (useBrowser) {
            Activity activity = Q1ContextWrapper.getTopActivity();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK is needed when the intent is started from the application context rather
            // than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            (activity != null ? activity : Q1ContextWrapper.getContext()).startActivity(intent);
        } else {
            openH5Url(url);
        }
    }

    /**
     * Shows the page full-screen in a web window over the activity in front.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void openH5Url(String url) {
        Activity activity = Q1ContextWrapper.getTopActivity();
        WebView web = new WebView(activity);
        // JavaScript and DOM storage are switched on so pages that rely on scripts and local
        // storage run inside the window.
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        web.setWebViewClient(new WebViewClient());
        Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(web, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        web.loadUrl(url);
        dialog.show();
    }
}
