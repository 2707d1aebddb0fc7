/*
 * Shows the payment channels as RecyclerView rows, one per PayEntity, with a radio button on the
 * selected row. The onCreateViewHolder and onBindViewHolder overrides hand off to
 * createCouponViewHolder and bindViewHolder. Those inflate the row layout and fill the icon, name,
 * badge and tips according to the entity's type. The selectedIndex and visible fields are shared
 * state: changing either calls notifyDataSetChanged, so every row is bound again, and the selected
 * row reports its entity to the SelectionListener during that bind. Clicking a row that is not yet
 * checked goes through setSelectedIndex and follows the same path.
 */
package com.q1.sdk.pay.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.entity.PayEntity;
import com.q1.sdk.common.utils.ResUtils;
import com.q1.sdk.pay.R;
import com.q1.sdk.pay.listener.SelectionListener;
import com.q1.sdk.pay.repository.PayRepository;

import java.util.List;

public class PayShowAdapter extends RecyclerView.Adapter {
    /**
     * Every PatchProxy.proxy call in this class passes this field. When the returned result
     * reports isSupported, the method skips its own body, and a method with a return value returns
     * the proxy's result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts at 0 as the int default, so row 0 is checked and reported to the listener on the
     * first bind until setSelectedIndex picks another row.
     */
    private int selectedIndex;
    private List<PayEntity> payEntities;
    /**
     * False by default, so only row 0 is shown until setVisible(true) is called.
     */
    private boolean visible = false;
    /**
     * Set only in the click handler, to the clicked row's radio state, and read straight after.
     */
    private boolean checked;
    /**
     * Gets onSelected(true, entity) for the selected row each time that row is bound; rows that
     * are not selected cause no call.
     */
    private SelectionListener listener;

    public PayShowAdapter(List<PayEntity> payEntities,SelectionListener listener) {
        this.payEntities = payEntities;
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * The full rebind is needed because each row after position 0 reads visible only while it is
     * being bound.
     */
    public void setVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 35, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.visible = visible;
        notifyDataSetChanged();
    }

    /**
     * Only the list reference is replaced; the rows show the new list once something later
     * triggers a rebind, such as setVisible or setSelectedIndex.
     */
    public void setPayEntities(List<PayEntity> payEntities){
        this.payEntities=payEntities;
    }

    /**
     * The index is not range-checked. bindViewHolder compares it with each bound position, so a
     * value outside 0 to size-1 leaves every row unchecked and produces no onSelected call.
     */
    public void setSelectedIndex(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 36, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        
            selectedIndex = index;
            notifyDataSetChanged();
        
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37, new Class[]{}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Rows hidden with GONE still count. For example, four entities with visible false give a
        // count of 4, yet only row 0 takes space.
        return payEntities.size();
        
    }


    @NonNull
    public CouponViewHolder createCouponViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 33, new Class[]{ViewGroup.class, int.class}, CouponViewHolder.class);
        if (proxyResult.isSupported) {
            return (CouponViewHolder) proxyResult.result;
        }
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_show_item, parent, false);
        return new CouponViewHolder(view);
        
    }


    public void bindViewHolder(@NonNull CouponViewHolder holder,  int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 34, new Class[]{CouponViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        
        PayEntity payEntity = payEntities.get(position);
        // The selected row calls onSelected on every bind. The listener can therefore get the same
        // entity several times, for example once after each setVisible call.
        if (getSelectedIndex() == position) {
            holder.checkBox.setChecked(true);
            listener.onSelected(true,payEntity);
        } else {
            holder.checkBox.setChecked(false);
        }
        // Types 0 to 3 set the icon, name and recommend badge. Other types set none of them. Tips
        // show only for a channel that has its own.
        holder.tipsText.setVisibility(View.GONE);
        // The reset of tipsText just above is needed because holders are recycled; without it, a
        // row with no tips could keep the tips of the row the holder showed before.
        switch (payEntity.getType()) {
            case 0: // WeChat
                holder.iconView.setImageResource(R.mipmap.q1_weixin);
                holder.recommendText.setVisibility(payEntity.getIsRecommended() == 1 ? View.VISIBLE : View.GONE);
                holder.nameText.setText(ResUtils.getString(R.string.q1_pay_wechat));
                if (!TextUtils.isEmpty(payEntity.getRecommendTips())) {
                    holder.tipsText.setVisibility(View.VISIBLE);
                    holder.tipsText.setText(payEntity.getRecommendTips());
                }
                break;
            case 1: // Alipay
                holder.iconView.setImageResource(R.mipmap.q1_zhifubao);
                holder.nameText.setText(ResUtils.getString(R.string.q1_pay_alipay));
                holder.recommendText.setVisibility(payEntity.getIsRecommended() == 1 ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(payEntity.getRecommendTips())) {
                    holder.tipsText.setVisibility(View.VISIBLE);
                    // The cached marketing tips replace the entity's tips only when
                    // useOfficialTips is 1 and the cache is not empty. For example, with
                    // recommendTips "A" and useOfficialTips 1, a cached "B" shows B and an empty
                    // cache shows A; with useOfficialTips 0 it shows A.
                    String aliPayTips = CacheFactory.obtainRepository(PayRepository.class).getAlipayMarketingTips();
                    if (payEntity.getUseOfficialTips() == 1) {
                        holder.tipsText.setText(TextUtils.isEmpty(aliPayTips) ? payEntity.getRecommendTips() : aliPayTips);
                    } else {
                        holder.tipsText.setText(payEntity.getRecommendTips());
                    }
                }
                break;
            case 2: // Huabei
                holder.iconView.setImageResource(R.mipmap.q1_hua_bei);
                holder.nameText.setText(ResUtils.getString(R.string.q1_pay_hua_bei));
                holder.recommendText.setVisibility(payEntity.getIsRecommended() == 1 ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(payEntity.getRecommendTips())) {
                    holder.tipsText.setVisibility(View.VISIBLE);
                    holder.tipsText.setText(payEntity.getRecommendTips());
                }
                break;
            case 3: // Harmony
                holder.iconView.setImageResource(R.mipmap.q1_harmony);
                holder.nameText.setText(ResUtils.getString(R.string.q1_pay_harmony));
                holder.recommendText.setVisibility(payEntity.getIsRecommended() == 1 ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(payEntity.getRecommendTips())) {
                    holder.tipsText.setVisibility(View.VISIBLE);
                    holder.tipsText.setText(payEntity.getRecommendTips());
                }
                break;
        }

        // A new listener is set on each bind, replacing the one left on a recycled holder. It
        // reads getAdapterPosition when the click happens, not the bound position, so it follows
        // the row if the data shifts.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Clicking the row that is already checked does nothing. Clicking another row sets
                // selectedIndex, rebinds every row, and moves the check and the onSelected report
                // to that row.
                checked = holder.checkBox.isChecked();
                if (!checked){
                    setSelectedIndex(holder.getAdapterPosition());
                }

            }
        });
        // The first row is always shown whatever the flag is. setVisible(false) therefore shrinks
        // the list to that single row.
        if (position != 0) {
            holder.itemLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            holder.itemLayout.setVisibility(View.VISIBLE);
        }
        
    }

    /**
     * Looks up the row's child views once per inflated row, so that binding only sets their
     * content.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private LinearLayout itemLayout;
        private RelativeLayout bcLayout;
        private TextView nameText;
        private TextView tipsText;
        private TextView recommendText;
        private ImageView iconView;
        private RadioButton checkBox;


        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout =  itemView.findViewById(R.id.ll_pay_show_item);
            bcLayout = itemView.findViewById(R.id.ll_pay_bc_py03);
            nameText =  itemView.findViewById(R.id.tv_pay_name);
            tipsText = itemView.findViewById(R.id.tv_pay_tips);
            recommendText = itemView.findViewById(R.id.tv_pay_recommend);
            iconView = itemView.findViewById(R.id.iv_pay_icon);
            checkBox = itemView.findViewById(R.id.rb_pay_check);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 38, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        
        
        // The cast depends on onCreateViewHolder building a CouponViewHolder, which
        // createCouponViewHolder does for every viewType.
        bindViewHolder((CouponViewHolder) holder, position);
        
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 39, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // viewType is passed along, but every row uses the same pay_show_item layout.
        return createCouponViewHolder(parent, viewType);
        
    }
}
