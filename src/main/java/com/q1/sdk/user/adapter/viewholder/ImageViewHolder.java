/*
 * Shows a sub item's icon as a banner and sends taps on the whole row to the fragment's
 * onItemClick. The fragment is held from construction, and the item is captured at bind time.
 */
package com.q1.sdk.user.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.q1.common.lib.glide.Glide;
import com.q1.sdk.user.R;
import com.q1.sdk.user.entity.UserCenterMenuEntity;
import com.q1.sdk.user.ui.fragment.UserCenterFragment;

/**
 * User-center banner row; a tap opens the item.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;
    private final UserCenterFragment fragment;

    public ImageViewHolder(View itemView, UserCenterFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        imageView = itemView.findViewById(R.id.iv_icon);
    }

    public void bind(final UserCenterMenuEntity.MenuEntryBean.SubItemsBean item) {
        Glide.with(itemView.getContext()).load(item.getIcon()).into(imageView);
        // A new listener is set on every bind, so a recycled row opens the item it now shows and
        // not the one it showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onItemClick(item);
            }
        });
    }
}
