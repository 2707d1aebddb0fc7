/*
 * Shows a list of wallet payout choices. Each row shows an amount, converted from hundredths into
 * a two-decimal figure with a currency suffix, and the choice's name. The host passes the list to
 * the constructor or replaces it through setItems, which redraws every row. It registers an
 * OnTypeClickListener through setListener to learn which row was tapped. Rows are inflated from
 * q1_user_item_wallet_type, and RedPacketWallerTypeViewHolder caches their child views.
 */
package com.q1.sdk.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.entity.WalletWayEntity;

import java.util.List;

public class RedPacketWallerTypeAdapter  extends RecyclerView.Adapter {

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private RedPacketWallerTypeAdapter.OnTypeClickListener listener;

    private Context context;
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<WalletWayEntity.TypeListBean> items;

    public RedPacketWallerTypeAdapter(Context context, List<WalletWayEntity.TypeListBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<WalletWayEntity.TypeListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot and not the entry in it.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RedPacketWallerTypeAdapter.RedPacketWallerTypeViewHolder viewHolder=(RedPacketWallerTypeAdapter.RedPacketWallerTypeViewHolder)holder;
        final WalletWayEntity.TypeListBean typeListBean = items.get(position);
        // Amounts of zero or below all display as 0.00. A positive amount is divided by 100, so
        // 1234 shows as 12.34.
        double amount=0;
        if(typeListBean.getAmount()>0){
            amount=typeListBean.getAmount()/100.0;
        }
        // String.format uses the default locale, so the decimal separator follows the device
        // setting.
        viewHolder.moneyText.setText(String.format("%.2f", amount)+ ResUtils.getString(R.string.q1_element));
        viewHolder.typeText.setText(typeListBean.getTypeName());
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The entry is read from the current list when the tap happens, at the
                    // position captured when the row was bound.
                    listener.onItemClick(position, v,items.get(position));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is used for inflation; the stored context is not used here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.q1_user_item_wallet_type, parent, false);
        return new RedPacketWallerTypeAdapter.RedPacketWallerTypeViewHolder(view);
    }

    public void setListener(RedPacketWallerTypeAdapter.OnTypeClickListener listener) {
        this.listener = listener;
    }

    public interface OnTypeClickListener {
        void onItemClick(int position, View view, WalletWayEntity.TypeListBean typeListBean);
    }

    /**
     * Looks up the row's views once at creation, so binding does not search the layout again.
     */
    static class RedPacketWallerTypeViewHolder extends RecyclerView.ViewHolder {

        public View itemLayout;
        public ImageView icon;
        public TextView moneyText;
        public TextView typeText;


        public RedPacketWallerTypeViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.item);
            this.icon = itemView.findViewById(R.id.iv_icon);
            this.moneyText = itemView.findViewById(R.id.tv_money);
            this.typeText = itemView.findViewById(R.id.tv_red_type);

        }
    }
}
