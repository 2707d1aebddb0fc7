/*
 * Shows the balance-deduction entries cached in PayRepository as a single-choice list and reports
 * each tap to a SelectionListener. The constructor reads the list once. It pre-selects the first
 * row when BestPayChooser reports BALANCE_BEST. Binding checks the row whose index equals
 * selectedPosition, and a tap either clears or moves that index before every row is redrawn.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward to createHolder and
 * bindHolder, and clearSelection lets outside code reset the choice.
 */
package com.q1.sdk.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.pay.R;
import com.q1.sdk.pay.constant.type.PayTypes;
import com.q1.sdk.pay.entity.BalanceResponse;
import com.q1.sdk.pay.listener.SelectionListener;
import com.q1.sdk.pay.flow.BestPayChooser;
import com.q1.sdk.pay.repository.PayRepository;
import com.q1.sdk.utils.Q1Utils;

import java.util.List;

/**
 * 余额抵扣列表适配器
 */
public class BalanceAdater extends RecyclerView.Adapter {

    /**
     * Sentinel for selectedPosition meaning no row is chosen; it never equals a real index, so
     * every radio button binds unchecked.
     */
    private static final int NO_SELECTION = -1;
    private final List<BalanceResponse.BalanceData> balances;
    private int selectedPosition = NO_SELECTION;
    private final SelectionListener listener;
    private final Context context;

    public BalanceAdater(Context context, SelectionListener listener) {
        this.context = context;
        this.listener = listener;

        // The adapter keeps the list the repository returns and reads it on every bind and tap, so
        // getItemCount and positions follow that list.
        this.balances = CacheFactory.obtainRepository(PayRepository.class).getBalanceList();

        //设置默认选择：如果是最优支付，需要设置选中
        PayTypes.BestPayType bestPayType = CacheFactory.obtainUseCase(BestPayChooser.class).getBestPayType();
        // Only the first entry is pre-selected, and the listener is not called for this default;
        // with an empty list index 0 matches no row, so nothing shows checked.
        if (PayTypes.BestPayType.BALANCE_BEST.equals(bestPayType)){
            selectedPosition = 0;
        }
    }

    @NonNull
    public BalanceAdater.BalanceViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.balance_pop_item, parent, false);
        return new BalanceViewHolder(view);
    }

    /**
     * 清除选择状态
     */
    public void clearSelection() {
        this.selectedPosition = NO_SELECTION;
        // Redraws all rows so the previously checked radio button is unchecked.
        notifyDataSetChanged();
    }

    public void bindHolder(@NonNull BalanceViewHolder holder, final int position) {

        final BalanceResponse.BalanceData data = balances.get(position);
        double useRebates = data.getUseRebates();
        // The rebate amount is formatted by Q1Utils.formatDecimal and inserted into the localized
        // q1_balance_discount template.
        String textFormat = String.format(ResUtils.getString(R.string.q1_balance_discount), Q1Utils.formatDecimal(useRebates));
        holder.balanceText.setText(textFormat);

        // Checked state is set on every bind because holders are recycled and may still show
        // another row's state.
        holder.checkBox.setChecked(selectedPosition == position);

        //点击条目切换选中状态
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final BalanceResponse.BalanceData data = balances.get(position);
                // 更新选择状态
                if (selectedPosition == position) {
                    selectedPosition = NO_SELECTION;
                    listener.onSelectionChanged(false, (BalanceResponse.BalanceData) null);
                } else {
                    selectedPosition = position;
                    listener.onSelectionChanged(true, data);
                }
                // A full refresh is needed because both the old and the new selected row change
                // their radio state.
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        return balances.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a BalanceViewHolder.
        bindHolder((BalanceViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    static class BalanceViewHolder extends RecyclerView.ViewHolder {
        private final TextView balanceText;
        private final RadioButton checkBox;
        private final RelativeLayout container;

        public BalanceViewHolder(@NonNull View itemView) {
            super(itemView);
            balanceText = itemView.findViewById(R.id.tv_balance);
            checkBox = itemView.findViewById(R.id.rb_user_coupon);
            container = itemView.findViewById(R.id.ll_poupon_item_bc_cb04);
        }
    }

}
