/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (not served by the registries),
 * with the members this app calls under their shortened names: H binds a row, O is the context,
 * P the data, X the item at a position (null when out of range), Y an item's position, B the child
 * ids that report clicks, m0 and n0 replace the data, s0, u0 and p0 set the item click, item
 * long-click and child click listeners.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    private final int layoutResId;
    private final List<Integer> childClickViewIds = new ArrayList<>();
    private List<T> data = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void H(VH helper, T item);

    public Context O() {
        return context;
    }

    public List<T> P() {
        return data;
    }

    public T X(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public int Y(T item) {
        return data.indexOf(item);
    }

    public void B(int... viewIds) {
        for (int id : viewIds) childClickViewIds.add(id);
    }

    /** Copies the given items into the adapter's own list. */
    public void m0(Collection<? extends T> list) {
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /** Takes the given list itself as the data. */
    public void n0(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void s0(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void u0(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void p0(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        VH holder = (VH) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClick(this, v, position);
        });
        for (int id : childClickViewIds) {
            View child = view.findViewById(id);
            if (child == null) continue;
            child.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemChildClickListener.onItemChildClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        H(holder, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
