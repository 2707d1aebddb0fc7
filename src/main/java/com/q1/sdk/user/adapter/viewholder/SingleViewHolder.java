/*
 * A ColumnViewHolder under another name, with the same view ids and the same bind of title and
 * icon.
 */
package com.q1.sdk.user.adapter.viewholder;

import android.view.View;

/**
 * One row of a user-center list: icon and title, as a grid cell.
 */
public class SingleViewHolder extends ColumnViewHolder {

    public SingleViewHolder(View itemView) {
        super(itemView);
    }
}
