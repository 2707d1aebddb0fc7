/*
 * RecyclerView holder for a large user-center image. bind loads the icon through Glide and sets a
 * click handler: a non-empty link opens through the fragment's openUrl, and otherwise the first
 * sub item goes to onItemClick.
 */
package com.q1.sdk.user.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.q1.common.lib.glide.Glide;
import com.q1.sdk.user.R;
import com.q1.sdk.user.entity.UserCenterMenuEntity;
import com.q1.sdk.user.ui.fragment.UserCenterFragment;

import java.util.List;

/**
 * Large user-center picture; a tap opens its link, or its first sub item when it has none.
 */
public class BigImageViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;
    private final UserCenterFragment fragment;

    public BigImageViewHolder(View itemView, UserCenterFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        imageView = itemView.findViewById(R.id.iv_icon);
    }

    /**
     * The click handler is replaced on every bind, so it always uses the latest subItems and URL.
     */
    public void bind(final List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> subItems, String icon, final String url) {
        Glide.with(itemView.getContext()).load(icon).into(imageView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link takes precedence, and an empty string counts as no link. With no link
                // and no sub items, a tap does nothing.
                if (!TextUtils.isEmpty(url)) {
                    fragment.openUrl(url);
                } else if (subItems != null && !subItems.isEmpty()) {
                    fragment.onItemClick(subItems.get(0));
                }
            }
        });
    }
}
