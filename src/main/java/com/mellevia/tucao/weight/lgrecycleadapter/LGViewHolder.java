/*
 * Wraps one row view and caches findViewById results by id, so rebinding a recycled row reuses
 * earlier lookups; each setter casts the cached view to the widget it needs and fills it, loading
 * images from URLs through Glide.
 */
package com.mellevia.tucao.weight.lgrecycleadapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Row holder that caches its looked-up views by id.
 */
public class LGViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public LGViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A missing id is stored as null, which get returns again, so the lookup is retried on
        // every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as one
     * without a leading '#'.
     */
    public void setTextColor(int id, String color) {
        ((TextView) getView(id)).setTextColor(Color.parseColor(color));
    }

    public void setImageUrl(Context context, int id, String url) {
        Glide.with(context).load(url).into((ImageView) getView(id));
    }

    public void setImageResurce(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
    }
}
