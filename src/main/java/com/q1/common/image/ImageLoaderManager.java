package com.q1.common.image;

import android.widget.ImageView;

import com.q1.common.lib.glide.Glide;

/**
 * Loads network images into views.
 */
public class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public void displayImageForView(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }
}
