/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder (not served by the registries): row
 * view lookups and the setters the adapters call. setVisible hides with GONE, so that a closed
 * answer leaves no gap; findView returns null for an id the row lacks.
 */
package com.chad.library.adapter.base.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int viewId) {
        return (V) itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = findView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = findView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean isVisible) {
        findView(viewId).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }
}
