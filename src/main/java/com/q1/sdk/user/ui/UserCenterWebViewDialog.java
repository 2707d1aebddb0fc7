/*
 * Hosts a WebView for the URL given at construction. init clears the title, shows back, sets both
 * clients and the back handler, and loads the page last, so the first title and navigation are
 * already caught.
 */
package com.q1.sdk.user.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.q1.sdk.common.ui.base.BaseDialog;
import com.q1.sdk.user.R;

/**
 * User-center web page: the page title in the title bar, back steps back in the page history.
 */
public class UserCenterWebViewDialog extends BaseDialog {
    private final String url;

    public UserCenterWebViewDialog(String url) {
        this.url = url;
    }

    @Override
    public String getPageId() {
        return "UC";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.q1_user_dialog_webview;
    }

    @Override
    protected int getMaxWidthDp() {
        return 640;
    }

    @Override
    public void init() {
        // Stays empty until the page reports its title through onReceivedTitle below.
        title("");
        shouldShowBack(true);
        final WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                title(pageTitle);
            }
        });
        mTitleViewHelp.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back walks the page history first, and closes the dialog only when there is no
                // earlier page.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    dismiss();
                }
            }
        });
        webView.loadUrl(url);
    }
}
