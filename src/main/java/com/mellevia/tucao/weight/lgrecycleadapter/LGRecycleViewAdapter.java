package com.mellevia.tucao.weight.lgrecycleadapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter over a list: subclasses give each row's layout and bind it. Click listeners are set per
 * view id and get the row position. A null list shows no rows.
 */
public abstract class LGRecycleViewAdapter<T> extends RecyclerView.Adapter<LGViewHolder> {
    protected List<T> dataList;
    private final SparseArray<ItemClickListener> listeners = new SparseArray<>();

    public interface ItemClickListener {
        void onItemClicked(View view, int position);
    }

    public LGRecycleViewAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    /** Layout of the row at position. */
    public abstract int getLayoutId(int position);

    public abstract void convert(LGViewHolder holder, T t, int position);

    public void setData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /** Calls listener when the view with viewId (the row itself or a child) in a row is clicked. */
    public void setOnItemClickListener(int viewId, ItemClickListener listener) {
        listeners.put(viewId, listener);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id is the view type, so onCreateViewHolder can inflate it directly.
        return getLayoutId(position);
    }

    @NonNull
    @Override
    public LGViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LGViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LGViewHolder holder, int position) {
        convert(holder, dataList.get(position), position);
        for (int i = 0; i < listeners.size(); i++) {
            ItemClickListener listener = listeners.valueAt(i);
            View view = holder.getView(listeners.keyAt(i));
            if (view != null) {
                view.setOnClickListener(v -> listener.onItemClicked(v, holder.getAdapterPosition()));
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }
}
