/*
 * Row holder that caches child views by id, so each findViewById runs once per row view and
 * rebinding reuses the result.
 */
package com.sellavel.zhugecelue.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            // A missing id is stored as null, so it is looked up again on the next call.
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public TextView getTextView(int id) {
        // Casts without checking, so the id must name a TextView.
        return (TextView) getView(id);
    }

    public void setTextView(int id, String text) {
        getTextView(id).setText(text);
    }
}
