/*
 * Shows withdrawal requests in a RecyclerView, one row per record, with its apply time, amount and
 * status text. The status text is colored by its status code. setRecords replaces the list and
 * redraws every row. onCreateViewHolder inflates a row, and onBindViewHolder fills it from the
 * record at that position.
 */
package com.q1.sdk.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.entity.WithdrawalRecordEntity;
import com.q1.sdk.utils.ParseUtils;
import com.q1.sdk.utils.TimeUtils;

import java.util.List;

public class WalletRecordAdapter extends RecyclerView.Adapter {

    public static ChangeQuickRedirect patchRedirect;
    
    /**
     * Tag string for this adapter. The code shown here does not read it.
     */
    private static final String TAG = "WalletRecordAdapter";
    private Context context;
    /**
     * The caller's list itself. getItemCount and onBindViewHolder read it directly, so it must be
     * non-null before the RecyclerView asks for rows.
     */
    private List<WithdrawalRecordEntity> records;

    public WalletRecordAdapter(List<WithdrawalRecordEntity> records, Context context) {
        this.records = records;
        this.context = context;
    }

    public void setRecords(List<WithdrawalRecordEntity> records) {
        if(PatchProxy.proxy(new Object[]{records}, this, patchRedirect, false, 140, new Class[]{List.class}, void.class).isSupported) return;

        // No copy is made, so later changes the caller makes to this list appear on the next
        // refresh.
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 143, new Class[0], Integer.TYPE);
        if(patchProxyResult.isSupported) return (int) patchProxyResult.result;

        // Equals the list size, and an empty list shows no rows.
        return records.size() > 0 ? records.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if(PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, patchRedirect, false, 142, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, void.class).isSupported) return;

        WalletViewHolder walletViewHolder = (WalletViewHolder) viewHolder;
        // Every field shown below is read from this record, including the apply time, which is
        // prefixed with the q1_apply_time text.
        WithdrawalRecordEntity item = records.get(i);

        // 申请时间
        walletViewHolder.timeView.setText(ResUtils.getString(R.string.q1_apply_time) + TimeUtils.conversionTime(item.getApplyTime()));

        // 金额
        String itemAmount = item.getAmount();
        // Amount arrives as a string in hundredths, so "1999" shows as 19.99 followed by the
        // q1_element text. An empty or null amount shows no amount.
        if (!TextUtils.isEmpty(itemAmount)) {
            // ParseUtils turns the string into a double before the division by 100. For example,
            // "5" shows as 0.05.
            String amount = String.format("%.2f", ParseUtils.stringToDouble(itemAmount, 0.0) / 100d);
            walletViewHolder.amountView.setText(amount + ResUtils.getString(R.string.q1_element));
        } else {
            // Clearing is needed because a recycled row may still show an earlier record's amount.
            walletViewHolder.amountView.setText("");
        }

        // 状态
        walletViewHolder.statusView.setText(item.getWithdrawStatus());
        // The text comes from getWithdrawStatus, while the color is chosen by code. Codes other
        // than 0, 1 and 2 show the common text color.
        walletViewHolder.statusView.setTextColor(ContextCompat.getColor(context, com.q1.sdk.R.color.color_text_common));
        // The common color set just above acts as a reset, because a recycled row would otherwise
        // keep the color of the status it showed before. Each code is checked separately, and at
        // most one of them can match.
        if(item.getWithdrawStatusCode() == 0){
            walletViewHolder.statusView.setTextColor(ContextCompat.getColor(context,  com.q1.sdk.R.color.color_base));
        }
        if (item.getWithdrawStatusCode() == 1) {
            walletViewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_6fb));
        }

        if (item.getWithdrawStatusCode() == 2) {
            walletViewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_d15));
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, patchRedirect, false, 141, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if(patchProxyResult.isSupported) return (RecyclerView.ViewHolder) patchProxyResult.result;

        // Inflating against the parent without attaching lets the RecyclerView supply layout
        // params and add the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.q1_user_item_wallet_record, viewGroup, false);
        return new WalletViewHolder(view);
    }

    /**
     * Finds the row's views once per inflated row, so binding only sets text and color.
     */
    static class WalletViewHolder extends RecyclerView.ViewHolder {
        public TextView statusView;
        public TextView amountView;
        public TextView timeView;
        public View itemLayout;

        public WalletViewHolder(View itemView) {
            super(itemView);
            statusView = itemView.findViewById(R.id.tv_apply_status);
            amountView = itemView.findViewById(R.id.tv_apply_amount);
            timeView = itemView.findViewById(R.id.tv_time);
            itemLayout = itemView.findViewById(R.id.ly_item);

        }
    }
}
