/*
 * Binds one user-center block: the title goes to a TextView and the sub items go to a
 * ColumnAdapter laid out by a GridLayoutManager with four spans, so 10 items fill three rows of 4,
 * 4 and 2. A tap on any cell comes back through the adapter's listener and reaches the fragment's
 * onItemClick with the tapped item. The position the adapter reports is dropped.
 */
package com.q1.sdk.user.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q1.sdk.user.R;
import com.q1.sdk.user.adapter.ColumnAdapter;
import com.q1.sdk.user.entity.UserCenterMenuEntity;
import com.q1.sdk.user.ui.fragment.UserCenterFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * User-center block with a title and a four-column grid of sub items.
 */
public class ColumnRecyclerViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    /**
     * One adapter per holder, created with it and reused on every bind, so a rebind only swaps its
     * items and keeps the click listener set in the constructor.
     */
    private final ColumnAdapter adapter = new ColumnAdapter();

    public ColumnRecyclerViewHolder(View itemView, final UserCenterFragment fragment) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        RecyclerView listView = itemView.findViewById(R.id.recycler_view);
        listView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        listView.setAdapter(adapter);
        adapter.setOnRecyclerViewListener(new ColumnAdapter.OnSubItemClickListener() {
            @Override
            public void onItemClick(int position, UserCenterMenuEntity.MenuEntryBean.SubItemsBean data) {
                fragment.onItemClick(data);
            }
        });
    }

    public void bind(List<UserCenterMenuEntity.MenuEntryBean.SubItemsBean> subItems, String title) {
        titleView.setText(title);
        // A null list becomes an empty one, so the adapter never receives null and the block shows
        // its title over no cells.
        adapter.setItems(subItems == null ? new ArrayList<UserCenterMenuEntity.MenuEntryBean.SubItemsBean>() : subItems);
    }
}
