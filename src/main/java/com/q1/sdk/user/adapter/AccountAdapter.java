/*
 * Adapter that shows each account's user name and last login date from ListDataAdapter data in the
 * item layout, and forwards row taps to an optional Listener along with the tapped view and
 * entity.
 */
package com.q1.sdk.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.q1.sdk.user.R;
import com.q1.sdk.user.entity.RetrieveAccountEntity;

/**
 * Accounts found for a phone, ID card or on this device; tapping a row hands it to the listener.
 */
public class AccountAdapter extends ListDataAdapter<RetrieveAccountEntity> {
    private Listener listener;

    public AccountAdapter(Context context) {
        super(context, R.layout.q1_user_item_account);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(View view, int position, final RetrieveAccountEntity entity) {
        // The layout's delete icon is always hidden in this list.
        view.findViewById(R.id.iv_delete).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_account)).setText(entity.getUserName());
        ((TextView) view.findViewById(R.id.tv_time)).setText(entity.getLastLoginDate());
        // The divider is hidden on the last row only: with 3 accounts, position 2 hides it and
        // positions 0 and 1 show it.
        view.findViewById(R.id.view).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still works, and with
                // none set the tap is ignored.
                if (listener != null) {
                    listener.onAccountClick(v, entity);
                }
            }
        });
    }

    public interface Listener {
        void onAccountClick(View view, RetrieveAccountEntity entity);
    }
}
