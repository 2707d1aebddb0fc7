/*
 * Base adapter that keeps its own copy of the items and inflates the given layout for each row,
 * reusing convertView when one is supplied. Subclasses fill each row in bind; getView calls it for
 * every row shown.
 */
package com.q1.sdk.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView / GridView adapter over a list: each row is the item layout, filled by bind.
 */
public abstract class ListDataAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final int layoutId;
    private final List<T> data = new ArrayList<>();

    protected ListDataAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    protected abstract void bind(View view, int position, T item);

    /**
     * Items are copied into the internal list, a null list clears it, and the view is notified in
     * every case.
     */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item ID, so IDs are not stable across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the previous item's values, so bind must set every field it
        // uses on each call.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        bind(view, position, data.get(position));
        return view;
    }
}
