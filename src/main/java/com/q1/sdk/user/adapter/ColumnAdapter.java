/*
 * Shows a list of user-center menu sub-items in a RecyclerView, one inflated column row per item,
 * and reports row taps to a registered listener. setItems refills the adapter's own list from
 * SubItemFilter.filter and redraws everything. RecyclerView then calls getItemCount,
 * onCreateViewHolder and onBindViewHolder, which hand off to createColumnViewHolder and
 * bindColumnViewHolder. Most methods first call PatchProxy.proxy with the static patchRedirect;
 * when that reports isSupported, they return its result or stop without running their own body.
 */
package com.q1.sdk.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.q1.meituan.robust.ChangeQuickRedirect;
import com.q1.meituan.robust.PatchProxy;
import com.q1.meituan.robust.PatchProxyResult;
import com.q1.sdk.user.R;
import com.q1.sdk.user.adapter.viewholder.ColumnViewHolder;
import com.q1.sdk.user.entity.UserCenterMenuEntity;
import com.q1.sdk.user.util.SubItemFilter;

import java.util.ArrayList;
import java.util.List;

public class ColumnAdapter extends RecyclerView.Adapter {
    /**
     * Passed to every PatchProxy call in the adapter's own methods and shared by all instances.
     * The click listener declares its own field of the same name.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = "ColumnAdapter";
    /**
     * Only changed in place by setItems, never reassigned, so it stays non-null and holds no
     * caller's list.
     */
    private List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> items = new ArrayList<>();
    /**
     * Null until setOnRecyclerViewListener is called; taps are ignored while it is null.
     */
    private OnSubItemClickListener listener;

    /**
     * 创建ColumnViewHolder.
     */
    public ColumnViewHolder createColumnViewHolder(ViewGroup viewGroup, int viewType) {
        // A supported proxy result becomes the holder, and no layout is inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, patchRedirect, false, 68, new Class[]{ViewGroup.class, Integer.TYPE}, ColumnViewHolder.class);
        if (result.isSupported) {
            return (ColumnViewHolder) result.result;
        }
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.q1_user_item_submenu_column_item, viewGroup, false);
        return new ColumnViewHolder(view);
    }

    /**
     * 绑定ColumnViewHolder.
     */
    public void bindColumnViewHolder(ColumnViewHolder itemViewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{itemViewHolder, new Integer(position)}, this, patchRedirect, false, 69, new Class[]{ColumnViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Throws if position is not below items.size(); RecyclerView only passes positions under
        // getItemCount.
        final UserCenterMenuEntity.MenuEntryBean.SubItemsBean subItem = items.get(position);
        itemViewHolder.bind(subItem);
        // Holders are recycled, so each bind replaces the previous listener with one that captures
        // this bind's position and sub-item.
        itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 73, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener is read when the tap happens, so one set after binding still
                // receives clicks.
                if (listener != null) {
                    listener.onItemClick(position, subItem);
                }
            }
        });
    }

    /**
     * Clears the current rows, adds whatever SubItemFilter.filter returns for the given list, then
     * redraws all rows.
     */
    public void setItems(List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, patchRedirect, false, 67, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.items.clear();
        this.items.addAll(SubItemFilter.filter(items));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 70, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so row 3 has id 3.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, patchRedirect, false, 71, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The cast holds because onCreateViewHolder only produces ColumnViewHolder unless the
        // proxy supplies a holder.
        bindColumnViewHolder((ColumnViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, patchRedirect, false, 72, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        // viewType is passed through unchanged; every row uses the same layout.
        return createColumnViewHolder(viewGroup, i);
    }


    /**
     * Not routed through PatchProxy; it can be called at any time, before or after items are
     * bound.
     */
    public void setOnRecyclerViewListener(OnSubItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnSubItemClickListener {
        void onItemClick(int position, UserCenterMenuEntity.MenuEntryBean.SubItemsBean data);
    }

}
