// Stand-in for Glide's RequestManager/RequestBuilder (relocated as com.q1.common.lib.glide): fetches the URL
// over HttpURLConnection on a background thread and shows the decoded bitmap in the target view.
package com.q1.common.lib.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.q1.common.lib.glide.request.RequestOptions;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Last URL asked for each view, so a late answer for an older request is dropped. */
    private static final Map<ImageView, String> TARGETS = new WeakHashMap<>();

    private String url;
    private RequestOptions options = new RequestOptions();

    public RequestBuilder load(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    /**
     * Unlike Glide, this stub makes no main-thread check and keeps no cache, and it decodes the
     * bitmap at full size rather than scaling it to the view.
     */
    public void into(final ImageView view) {
        final String source = url;
        TARGETS.put(view, source);
        // With neither fallback nor error set, a null URL leaves the view as it was; Glide then
        // shows the placeholder, or clears the view when there is none.
        if (source == null) {
            setResource(view, options.getFallback() != 0 ? options.getFallback() : options.getError());
            return;
        }
        setResource(view, options.getPlaceholder());
        final int error = options.getError();
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(source);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!source.equals(TARGETS.get(view))) {
                            return;
                        }
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        } else {
                            setResource(view, error);
                        }
                    }
                });
            }
        });
    }

    private static void setResource(ImageView view, int resId) {
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }

    private static Bitmap fetch(String source) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
