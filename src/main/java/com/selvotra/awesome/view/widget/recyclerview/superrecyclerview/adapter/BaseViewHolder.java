/*
 * Holds one RecyclerView row for SuperBaseAdapter, passing the item view to the base holder and
 * giving each holder its own empty SparseArray of views.
 */
package com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;

    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        views = new SparseArray<>();
    }
}
