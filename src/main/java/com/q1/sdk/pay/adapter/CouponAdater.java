/*
 * Renders a caller-supplied list of CouponListEntity items as coupon cards with a single-choice
 * radio. Each bind fills the amount, threshold, name, cap and validity text. applyState then
 * styles the card as usable or not, based on getCanUse() == 1. Only usable cards get a click
 * handler, which toggles selectedPosition and reports the change to the SelectionListener given
 * through setListener. getSelectedCoupon reads back the current choice, and the three-argument
 * constructor can start with a preset selection.
 */
package com.q1.sdk.pay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.pay.R;
import com.q1.sdk.pay.entity.CouponListEntity;
import com.q1.sdk.pay.listener.SelectionListener;
import com.q1.sdk.utils.TimeUtils;

import java.text.NumberFormat;
import java.util.List;

public class CouponAdater extends RecyclerView.Adapter {

    /**
     * Value of selectedPosition when no coupon is chosen; getSelectedCoupon returns null for it.
     */
    private static final int NO_SELECTION = -1;
    private final List<CouponListEntity> coupons;
    private int selectedPosition = NO_SELECTION;
    /**
     * Not final: it is set later by setListener, and until then bindHolder attaches no click
     * handlers.
     */
    private SelectionListener listener;
    private Context context;

    public CouponAdater(Context context, List<CouponListEntity> couponList) {
        this.context = context;
        coupons = couponList;
    }

    /**
     * The index must be NO_SELECTION or lie inside the list, since bindHolder checks the row at
     * that index and getSelectedCoupon reads coupons.get(selectedPosition) directly.
     */
    public CouponAdater(Context context, List<CouponListEntity> couponList, int selectedPosition) {
        this.context = context;
        coupons = couponList;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    public CouponViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poupon_item, parent, false);
        return new CouponViewHolder(view);
    }

    /**
     * 清除选择状态
     */
    public void clearSelection() {
        this.selectedPosition = NO_SELECTION;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(@NonNull CouponViewHolder holder, final int position) {

        CouponListEntity item = coupons.get(position);

        //设置面值
        holder.amountText.setText(item.getExPlain());
        //设置说明文字
        String currency = NumberFormat.getInstance().format(item.getLimitAmount() / 100.0) + ResUtils.getString(R.string.q1_usable_currency) ;
        // getLimitAmount() is divided by 100.0 and formatted with the default locale's
        // NumberFormat, then given the q1_usable_currency suffix and the q1_satisfy prefix; for
        // example 150000 becomes 1,500 in an English locale.
        holder.amountOffText.setText(ResUtils.getString(R.string.q1_satisfy)  + currency);

        holder.typeText.setText(item.getCouponName());
        // With a max-deduction string the name is held to one line to make room for the reduction
        // text; without it the reduction view is hidden and the name may use two lines. Both
        // branches set lines and visibility because the holder may be recycled.
        if(!TextUtils.isEmpty(item.getMaxDeductAmountStr())){
            holder.typeText.setLines(1);
            holder.reductionText.setVisibility(View.VISIBLE);
            holder.reductionText.setText(item.getMaxDeductAmountStr());
        } else {
            holder.typeText.setLines(2);
            holder.reductionText.setVisibility(View.GONE);
        }

        // When TimeUtils.isToday reports the end time, the card shows q1_lose_efficacy in red;
        // otherwise it shows the begin and end dates around q1_validity in the common text color.
        // Color is set in both branches so a recycled red view is reset.
        if(TimeUtils.isToday(item.getEndTime())){
            holder.validityText.setText(ResUtils.getString(R.string.q1_lose_efficacy));
            holder.validityText.setTextColor(ContextCompat.getColor(context, R.color.red));
        } else {
            holder.validityText.setText(TimeUtils.transformDate(item.getBeginTime()) + ResUtils.getString(R.string.q1_validity) + TimeUtils.transformDate(item.getEndTime()));
            holder.validityText.setTextColor(ContextCompat.getColor(context, com.q1.sdk.R.color.color_text_common));
        }
        // Reset on every bind for the same recycling reason; an unavailable coupon can still be
        // checked here, but applyState hides its radio.
        holder.checkBox.setChecked(selectedPosition == position);

        // 状态处理
        boolean available = item.getCanUse() == 1;
        // Only getCanUse() equal to 1 counts as usable; any other value, including 0, gets the
        // greyed style.
        applyState(holder, available);
        // Click handling is attached only for available coupons, and only once a listener is set;
        // otherwise a recycled holder's old handler is cleared.
        if (available && listener != null) {
            //添加选中监听事件
            holder.container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // 更新选择状态
                    if (selectedPosition == position) {
                        selectedPosition = NO_SELECTION;
                        listener.onSelectionChanged(false, (CouponListEntity) null);
                    } else {
                        selectedPosition = position;
                        listener.onSelectionChanged(true, coupons.get(position));
                    }
                    // Whole-list refresh so the previously checked card is unchecked.
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.container.setOnClickListener(null);
        }
    }

    /**
     * Rows already bound keep no click handler until they are bound again, so this should be
     * called before the list first binds.
     */
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }


    public CouponListEntity getSelectedCoupon() {

        // The coupon is read from the same list the caller passed in, at the current index.
        if(selectedPosition != NO_SELECTION){
            return coupons.get(selectedPosition);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((CouponViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * 根据状态处理券侧边栏颜色,checkbox的显示/隐藏
     *
     * @param holder 视图持有者
     * @param canUse 是否可用
     */
    private void applyState(CouponViewHolder holder, boolean canUse) {
        // Usable cards show the radio with the use-coupon side images and colors; unusable ones
        // hide the radio and switch to the unuse images and grey colors. Each styled view is set
        // in both branches so a recycled holder never keeps the other state.
        if (canUse) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.leftState.setBackgroundResource(R.mipmap.icon_use_coupon_left);
            holder.rightState.setBackgroundResource(R.mipmap.icon_use_coupon_right);
            holder.amountOffText.setTextColor(ContextCompat.getColor(context, R.color.color_cf));
            holder.typeText.setTextColor(ContextCompat.getColor(context, com.q1.sdk.R.color.color_text_common));

        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.leftState.setBackgroundResource(R.mipmap.icon_unuse_coupon_left);
            holder.rightState.setBackgroundResource(R.mipmap.icon_unuse_coupon_right);
            holder.amountOffText.setTextColor(ContextCompat.getColor(context, R.color.color_9e));
            holder.typeText.setTextColor(ContextCompat.getColor(context, R.color.color_b1));
        }
    }

    /**
     * Looks up the card's child views once per inflated item so binding can reuse them.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {
        private final TextView typeText;
        private final TextView validityText;
        private final RadioButton checkBox;
        private final FrameLayout leftState;
        private final FrameLayout rightState;
        private final TextView amountText;
        private final TextView amountOffText;
        private final LinearLayout container;
        private final TextView reductionText;
        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.tv_coupon_type);
            validityText = itemView.findViewById(R.id.tv_period_of_validity);
            checkBox = itemView.findViewById(R.id.rb_user_coupon);
            amountText = itemView.findViewById(R.id.tv_amount);
            amountOffText = itemView.findViewById(R.id.tv_amount_off);
            leftState = itemView.findViewById(R.id.fl_left_coupon_state);
            rightState = itemView.findViewById(R.id.fl_right_coupon_state);
            container = itemView.findViewById(R.id.ll_poupon_item_bc_cp04);
            reductionText = itemView.findViewById(R.id.tv_reduction);
        }
    }
}
