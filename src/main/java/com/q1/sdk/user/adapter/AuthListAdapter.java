package com.q1.sdk.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.q1.common.lib.glide.Glide;
import com.q1.sdk.common.entity.AuthEntity;
import com.q1.sdk.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rewards for completing real-name authentication, one icon and name per grid cell.
 */
public class AuthListAdapter extends BaseAdapter {
    private final Context context;
    private final List<AuthEntity.AuthBean> data = new ArrayList<>();

    public AuthListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AuthEntity.AuthBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.q1_user_item_auth, parent, false);
        }
        AuthEntity.AuthBean bean = data.get(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getName());
        Glide.with(context).load(bean.getIcon()).into((ImageView) view.findViewById(R.id.iv_icon));
        return view;
    }
}
