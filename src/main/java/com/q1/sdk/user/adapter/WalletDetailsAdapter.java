/*
 * Shows wallet transactions in a RecyclerView, one row per record, with its title, formatted
 * creation time and a signed, colored amount. The records come from the constructor or from
 * setRecords, which replaces the list and redraws every row. onCreateViewHolder inflates a row,
 * and onBindViewHolder fills it from the record at that position.
 */
package com.q1.sdk.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.user.R;
import com.q1.sdk.user.entity.WalletRecordEntity;
import com.q1.sdk.utils.TimeUtils;

import java.util.List;

public class WalletDetailsAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect patchRedirect;
    
    private Context context;
    /**
     * The caller's list itself, not a copy. getItemCount calls size() on it, so it must not be
     * null.
     */
    private List<WalletRecordEntity> records;

    public WalletDetailsAdapter(Context context, List<WalletRecordEntity> records) {
        this.records = records;
        this.context = context;
    }

    public void setRecords(List<WalletRecordEntity> records) {
        if(PatchProxy.proxy(new Object[]{records}, this, patchRedirect, false, 136, new Class[]{List.class}, void.class).isSupported) return;

        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 139, new Class[0], Integer.TYPE);
        if(patchProxyResult.isSupported) return (int) patchProxyResult.result;

        // The result always equals the list size, and an empty list gives 0 rows.
        return records.size() > 0 ? records.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if(PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, patchRedirect, false, 138, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, void.class).isSupported) return;

        WalletDetailsViewHolder holder = (WalletDetailsViewHolder) viewHolder;
        WalletRecordEntity record = records.get(i);

        // A null record returns before anything is set, so the row keeps the text and color it was
        // last bound with.
        if (record == null) {
            return;
        }

        holder.nameView.setText(record.getTitle());
        holder.timeView.setText(TimeUtils.conversionTime(record.getCreateTime()));

        // 转换成元为单位
        float price = record.getAmount() > 0 ? (float) record.getAmount() / 100 : 0;
        // The amount is in hundredths, and only positive values are divided. For example, 1999
        // becomes 19.99, while 0 or a negative amount gives 0.00. The %.2f format keeps two
        // decimals.
        String money = String.format("%.2f", (price));
        // 进账金额
        if (record.isPlus()) {
            // The sign and color come only from isPlus, not from the amount. So 1999 reads
            // "+19.99" here, or "-19.99" in the else branch.
            holder.priceView.setText("+" + money);
            holder.priceView.setTextColor(ContextCompat.getColor(context, R.color.color_d15));
        }
        // 出账金额
        else {
            holder.priceView.setText("-" + money);
            holder.priceView.setTextColor(ContextCompat.getColor(context, R.color.color_4f));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, patchRedirect, false, 137, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if(patchProxyResult.isSupported) return (RecyclerView.ViewHolder) patchProxyResult.result;

        // Inflating against the parent without attaching lets the RecyclerView supply layout
        // params and add the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.q1_user_item_wallet, viewGroup, false);
        return new WalletDetailsViewHolder(view);
    }

    /**
     * Finds the row's views once per inflated row, so binding does not search the layout again.
     */
    static class WalletDetailsViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView priceView;
        public TextView timeView;
        public View itemLayout;

        public WalletDetailsViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
            itemLayout = itemView.findViewById(R.id.rl_item);

        }
    }
}
