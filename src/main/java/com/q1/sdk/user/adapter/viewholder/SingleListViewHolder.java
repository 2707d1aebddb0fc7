/*
 * Works like the grid block but with a vertical LinearLayoutManager. bind sets the title and hands
 * the sub items to a SingleAdapter, one row per item. Taps come back through the adapter's
 * OnSingleItemClickListener and reach the fragment's onItemClick with the tapped item. The
 * position is not used.
 */
package com.q1.sdk.user.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q1.sdk.user.R;
import com.q1.sdk.user.adapter.SingleAdapter;
import com.q1.sdk.user.entity.UserCenterMenuEntity;
import com.q1.sdk.user.ui.fragment.UserCenterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * User-center block with a title and one sub item per row.
 */
public class SingleListViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    /**
     * Created once with the holder and kept across binds, so the listener set in the constructor
     * stays in place.
     */
    private final SingleAdapter adapter = new SingleAdapter();

    public SingleListViewHolder(View itemView, final UserCenterFragment fragment) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        RecyclerView listView = itemView.findViewById(R.id.recycler_view);
        listView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        listView.setAdapter(adapter);
        adapter.setOnRecyclerViewListener(new SingleAdapter.OnSingleItemClickListener() {
            @Override
            public void onItemClick(int position, UserCenterMenuEntity.MenuEntryBean.SubItemsBean subItemsBean) {
                fragment.onItemClick(subItemsBean);
            }
        });
    }

    public void bind(List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> subItems, String title) {
        titleView.setText(title);
        // A null list is swapped for an empty one, so the block then shows its title over no rows.
        adapter.setItems(subItems == null ? new ArrayList<UserCenterMenuEntity.MenuEntryBean.SubItemsBean>() : subItems);
    }
}
