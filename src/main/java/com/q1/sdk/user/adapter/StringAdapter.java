/*
 * Lists plain text lines, one TextView row per string inflated from q1_user_item_textview, and can
 * cap how many rows are shown. getItemCount applies the cap. onCreateViewHolder and
 * onBindViewHolder only forward to inflateViewHolder and bindViewHolder.
 */
package com.q1.sdk.user.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.q1.sdk.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本列表适配器
 */
public class StringAdapter extends RecyclerView.Adapter {

    public class StringViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled from tv_content once, when the holder is created.
         */
        TextView contentText;

        public StringViewHolder(View itemView) {
            super(itemView);
            this.contentText = itemView.findViewById(R.id.tv_content);
        }
    }

    private List<String> items = new ArrayList<>();

    /**
     * 是否对于显示的内容进行限制  false 不限制  true 限制
     */
    private boolean limited = true;

    /**
     * 最大显示个数  大于 items个数以items为准
     */
    private int maxCount = 2;

    public StringViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.q1_user_item_textview, parent, false);
        // 创建一个ViewHolder
        return new StringViewHolder(view);
    }

    /**
     * Redraws at once, because the number of visible rows depends on the cap.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        notifyDataSetChanged();
    }

     public void bindViewHolder(StringViewHolder holder, final int position) {
        final String text = items.get(position);
        // A null or empty entry shows an empty row.
        holder.contentText.setText(TextUtils.isEmpty(text) ? "" : text);
    }

    /**
     * 更新显示列表
     */
    public void setItems(List<String> items) {
        // The list is held as given, not copied, and no redraw is triggered here, so the new
        // entries appear on the next redraw.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        int length = 0;
        if (items != null) {
            // With the cap on and maxCount 2, five strings show 2 rows and one string shows 1 row,
            // because the list size wins when it is below the cap.
            if (limited && maxCount <= items.size()) {
                length = maxCount;
            } else {
                length = (null == items ? 0 : items.size());
            }
        }
        return length;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
       bindViewHolder((StringViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }
}
