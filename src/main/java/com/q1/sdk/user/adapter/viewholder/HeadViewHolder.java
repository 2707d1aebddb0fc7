/*
 * Fills the header row. bind sets the title and turns the item's TextListBean entries into plain
 * strings for a vertical StringAdapter. A null text list yields an empty list, so the header then
 * shows only its title. The list's size is also passed as the adapter's max count, so every line
 * may show; three texts, for example, give setItems with three strings and setMaxCount(3).
 */
package com.q1.sdk.user.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q1.sdk.user.R;
import com.q1.sdk.user.adapter.StringAdapter;
import com.q1.sdk.user.entity.UserCenterMenuEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * User-center header: a title and its text lines.
 */
public class HeadViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final StringAdapter adapter = new StringAdapter();

    /**
     * The passed context is used only for the LinearLayoutManager.
     */
    public HeadViewHolder(View itemView, Context context) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_title);
        RecyclerView listView = itemView.findViewById(R.id.recycler_view);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
    }

    public void bind(UserCenterMenuEntity.MenuEntryBean.SubItemsBean item) {
        titleView.setText(item.getTitle());
        List<String> lines = new ArrayList<>();
        if (item.getTextList() != null) {
            for (UserCenterMenuEntity.MenuEntryBean.TextListBean text : item.getTextList()) {
                lines.add(text.getText());
            }
        }
        adapter.setItems(lines);
        adapter.setMaxCount(lines.size());
    }
}
