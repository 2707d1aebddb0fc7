/*
 * Displays a single-column list of user-center submenu entries and reports taps to an
 * OnSingleItemClickListener. setItems empties the adapter's own list, refills it with whatever
 * SubItemFilter.filter returns for the given entries, and redraws. onCreateViewHolder and
 * onBindViewHolder only delegate to inflateViewHolder and bindViewHolder. These inflate
 * q1_user_item_submenu_single_item and let SingleViewHolder fill each row.
 */
package com.q1.sdk.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.user.R;
import com.q1.sdk.user.adapter.viewholder.SingleViewHolder;
import com.q1.sdk.user.entity.UserCenterMenuEntity;
import com.q1.sdk.user.util.SubItemFilter;

import java.util.ArrayList;
import java.util.List;

public class SingleAdapter extends RecyclerView.Adapter {

    private static final String TAG = "SingleAdapter";

    private OnSingleItemClickListener listener;

    /**
     * Owned by the adapter and never reassigned, so entries from callers are copied in rather than
     * the caller's list being shared.
     */
    private List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> items = new ArrayList<>();

    public SingleViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.q1_user_item_submenu_single_item, viewGroup, false);
        // 创建一个ViewHolder
        return new SingleViewHolder(view);
    }

    public void bindViewHolder(SingleViewHolder holder, int position) {
        // 绑定数据
        final UserCenterMenuEntity.MenuEntryBean.SubItemsBean subItemsBean = items.get(position);
        Q1LogUtils.d(Q1Tag.Q1_USER_CENTER, "SingleAdapter onBindViewHolder subItemsBean" + subItemsBean.getTitle());
        holder.bind(subItemsBean);
        // 给item设置单击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position,subItemsBean);
                }
            }
        });
    }

    public void setItems(List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> items) {
        // Clearing first means each call replaces the whole content rather than appending to it.
        this.items.clear();
        List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> filterItems = SubItemFilter.filter(items);
        this.items.addAll(filterItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Ids equal positions, so an id follows the slot and not the entry in it.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SingleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Passing null switches off tap reporting.
     */
    public void setOnRecyclerViewListener(OnSingleItemClickListener onRecyclerViewListener) {
        this.listener = onRecyclerViewListener;
    }

    public interface OnSingleItemClickListener {

        void onItemClick(int position, UserCenterMenuEntity.MenuEntryBean.SubItemsBean subItemsBean);

    }
}
