/*
 * Supplies RecyclerView rows for the frequently used features. onCreateViewHolder passes straight
 * to createViewHolder, which inflates item_frequently_used_feature and wraps it in a holder. The
 * holder looks up the row's child views once, at creation.
 */
package com.selvotra.user.module.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.user.module.R;

public class FrequentlyUsedFeatureItemAdapter extends RecyclerView.Adapter {

    @Override
    public int getItemCount() {
        // the adapter holds no item list
        throw null;
    }

    @NonNull
    public FrequentlyUsedFeatureViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params, while RecyclerView stays the one that adds the row to the list.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_frequently_used_feature, parent, false);
        FrequentlyUsedFeatureViewHolder viewHolder = new FrequentlyUsedFeatureViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrequentlyUsedFeatureViewHolder viewHolder = (FrequentlyUsedFeatureViewHolder) holder;
        throw null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * Static, so a holder keeps no reference to its adapter; it caches the four child views found
     * by id so binding does not search the view tree again for each item.
     */
    public static class FrequentlyUsedFeatureViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public ImageView icon;
        public View redDot;
        public TextView desc;

        public FrequentlyUsedFeatureViewHolder(@NonNull View itemView) {
            super(itemView);
            // The casts require the layout's views to be of these types; a different widget type
            // would throw ClassCastException when the holder is created.
            container = (ConstraintLayout) itemView.findViewById(R.id.item_frequently_used_feature_container);
            icon = (ImageView) itemView.findViewById(R.id.frequently_used_feature_icon);
            redDot = itemView.findViewById(R.id.red_dot);
            desc = (TextView) itemView.findViewById(R.id.frequently_used_feature_desc);
        }
    }
}
