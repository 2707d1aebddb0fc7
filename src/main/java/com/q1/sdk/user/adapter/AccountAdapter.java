package com.q1.sdk.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.q1.sdk.user.R;
import com.q1.sdk.user.entity.RetrieveAccountEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Accounts found for a phone, ID card or on this device; tapping a row hands it to the listener.
 */
public class AccountAdapter extends BaseAdapter {
    private final Context context;
    private final List<RetrieveAccountEntity> data = new ArrayList<>();
    private Listener listener;

    public AccountAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<RetrieveAccountEntity> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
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
            view = LayoutInflater.from(context).inflate(R.layout.q1_user_item_account, parent, false);
            view.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        }
        final RetrieveAccountEntity entity = data.get(position);
        ((TextView) view.findViewById(R.id.tv_account)).setText(entity.getUserName());
        ((TextView) view.findViewById(R.id.tv_time)).setText(entity.getLastLoginDate());
        view.findViewById(R.id.view).setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAccountClick(v, entity);
                }
            }
        });
        return view;
    }

    public interface Listener {
        void onAccountClick(View view, RetrieveAccountEntity entity);
    }
}
