/*
 * Loads a URL into the row's WebView with JavaScript turned on.
 */
package com.q1.sdk.user.adapter.viewholder;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.q1.sdk.user.R;

/**
 * User-center row that shows a web page inline.
 */
public class WebViewHolder extends RecyclerView.ViewHolder {
    private final WebView webView;

    public WebViewHolder(View itemView) {
        super(itemView);
        webView = itemView.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    public void bind(String url) {
        // Every bind reloads the page, even when the URL is the same as before.
        webView.loadUrl(url);
    }
}
