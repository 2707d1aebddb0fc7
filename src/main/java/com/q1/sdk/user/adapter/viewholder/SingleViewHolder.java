package com.q1.sdk.user.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.q1.common.lib.glide.Glide;
import com.q1.sdk.user.R;
import com.q1.sdk.user.entity.UserCenterMenuEntity;

/**
 * One row of a user-center list: icon and title.
 */
public class SingleViewHolder extends RecyclerView.ViewHolder {
    private final ImageView iconView;
    private final TextView titleView;

    public SingleViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.iv_icon);
        titleView = itemView.findViewById(R.id.tv_title);
    }

    public void bind(UserCenterMenuEntity.MenuEntryBean.SubItemsBean item) {
        titleView.setText(item.getTitle());
        Glide.with(itemView.getContext()).load(item.getIcon()).into(iconView);
    }
}
