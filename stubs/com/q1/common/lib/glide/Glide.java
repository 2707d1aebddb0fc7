// Stand-in for Glide (com.bumptech.glide.Glide, relocated as com.q1.common.lib.glide): with(context) starts an image request.
package com.q1.common.lib.glide;

import android.content.Context;

public class Glide {

    public static RequestBuilder with(Context context) {
        // The context is ignored here, while Glide throws for a null one.
        return new RequestBuilder();
    }
}
