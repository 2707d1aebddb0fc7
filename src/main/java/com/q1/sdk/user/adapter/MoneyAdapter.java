/*
 * Shows withdrawal amount templates as selectable rows, highlights one selected row and greys out
 * templates marked invalid. The list given to the constructor or setItems is kept by reference.
 * selectedPosition starts at 0 and moves when a row is tapped while a listener is set. The
 * listener is called first, then every row is rebound so the old and new selections repaint.
 * Colours are resolved against the constructor's Context. Like the other adapters, proxied methods
 * return early when PatchProxy reports isSupported.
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
import com.q1.sdk.user.entity.WithdrawTemplateEntity;

import java.util.List;

public class MoneyAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "MoneyAdapter";
    /**
     * Held by reference, not copied. A null list makes getItemCount return 0.
     */
    private List<WithdrawTemplateEntity> items ;
    private OnMoneyItemClickListener listener;
    /**
     * Starts at 0, so the first row shows as selected before any tap. It is not range-checked; a
     * value past the end matches no row.
     */
    private int selectedPosition = 0;
    /**
     * Used only to resolve text colours in onBindViewHolder.
     */
    private Context context ;

    public MoneyAdapter(Context context,List<WithdrawTemplateEntity> items){
        this.items = items;
        this.context = context;
    }

    /**
     * Does not redraw. Callers must refresh the rows themselves, as the click handler does with
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Swaps the list reference and redraws all rows. selectedPosition keeps its old index, so it
     * may point at a different template.
     */
    public void setItems(List<WithdrawTemplateEntity> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, patchRedirect, false, 80, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * 创建MoneyViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, patchRedirect, false, 81, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflates against the parent without attaching, so RecyclerView can attach the row
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.q1_user_item_money, viewGroup, false);
        return new MoneyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, patchRedirect, false, 82, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Safe cast, because onCreateViewHolder only builds MoneyViewHolder unless the proxy
        // supplies a holder.
        final MoneyAdapter.MoneyViewHolder holder = (MoneyAdapter.MoneyViewHolder) viewHolder;
        final WithdrawTemplateEntity data = items.get(position);
        if (data.getAmount() > 0){
            // The amount is stored in hundredths; for example, 1234 shows as "12.34".
            // String.format without a Locale uses the default locale, so the decimal separator
            // follows the device. An amount of 0 or less shows no price.
            holder.priceText.setText(String.format("%.2f",data.getAmount()/100.0));
        } else {
            holder.priceText.setText("");
        }
        // Sets the selected state on the whole row, for any state-dependent drawables, whether or
        // not the template is valid.
        holder.itemView.setSelected(selectedPosition == position);
        // Only valid templates get the highlight colour and a background that depends on
        // selection. An invalid template gets the grey background even when selected, so a
        // selected invalid row at position 0 still looks grey.
        if (data.isIsValidity()){
            holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.color_ff5));
            //选中
            if (selectedPosition == position){
                holder.itemLayout.setBackgroundResource(R.drawable.drawable_select_item_bg);
            }else {
                holder.itemLayout.setBackgroundResource(R.drawable.drawable_white_bg);
            }
        }else {
            holder.priceText.setTextColor(ContextCompat.getColor(context, R.color.color_4f));
            holder.itemLayout.setBackgroundResource(R.drawable.drawable_all_grey_bg);
        }

        // The tap target is ly_item, not itemView. The listener is replaced on every bind and
        // captures this bind's data, holder and position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 84, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Without a listener a tap does nothing, and the selection does not move either.
                if (listener != null) {
                    // The listener runs while selectedPosition still holds the previous index.
                    // Example: with row 0 selected, tapping row 2 calls the listener, sets
                    // selectedPosition to 2, then rebinds so row 0 loses the highlight and row 2
                    // gains it.
                    listener.onItemClick(data,holder);
                    setSelectedPosition(position);
                    notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 83, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list counts as 0 rows.
        return items != null ? items.size() : 0;
    }

    public void setOnRecyclerViewListener(OnMoneyItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMoneyItemClickListener {
        void onItemClick(WithdrawTemplateEntity data,RecyclerView.ViewHolder holder);
    }
    /**
     * Caches the price text and the clickable item layout, so binding needs no lookups.
     */
    static class MoneyViewHolder extends RecyclerView.ViewHolder {
        public TextView  priceText;
        public View  itemLayout;


        public MoneyViewHolder(View view) {
            super(view);
            // Both ids are looked up in q1_user_item_money; findViewById returns null for an id
            // not in that layout.
            priceText = view.findViewById(R.id.tv_price);
            itemLayout = view.findViewById(R.id.ly_item);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index.
        return position;
    }
}
