/*
 * Grid adapter for real-name reward entries: each cell shows the bean's name and loads its icon
 * URL through Glide, using the adapter's context.
 */
package com.q1.sdk.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.q1.common.lib.glide.Glide;
import com.q1.sdk.common.entity.AuthEntity;
import com.q1.sdk.user.R;

/**
 * Rewards for completing real-name authentication, one icon and name per grid cell.
 */
public class AuthListAdapter extends ListDataAdapter<AuthEntity.AuthBean> {

    public AuthListAdapter(Context context) {
        super(context, R.layout.q1_user_item_auth);
    }

    @Override
    protected void bind(View view, int position, AuthEntity.AuthBean bean) {
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getName());
        // Glide loads the icon into the cell's ImageView; because that view can be reused for
        // another row, each bind issues a new load into it.
        Glide.with(context).load(bean.getIcon()).into((ImageView) view.findViewById(R.id.iv_icon));
    }
}
