/*
 * Adapter behind a bottom option list. Subclasses say how each item of type T reads, which key of
 * type E it has and what a click does. The adapter draws every row from that text plus two pieces
 * of shared state: the selected key turns a row red, and the unavailable key set greys it out and
 * disables it. setCurrentOptionKey and addUnavailableOptionKey do not notify the adapter, so rows
 * already on screen keep their look until rebound, for example by setList.
 */
package com.selvotra.common.widget.bottomoptionlistdialog.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.awesome.view.widget.cardview.AwesomeCardView;
import com.selvotra.common.widget.R;

import app.ui.optiondialog.click.OptionItemClickListener;
import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keys are compared with equals and stored in a HashSet, so E needs consistent equals and
 * hashCode.
 */
public abstract class CommonBottomOptionItemAdapter<T, E> extends RecyclerView.Adapter {

    public class OptionViewHolder extends RecyclerView.ViewHolder {

        public AwesomeCardView cardView;
        public TextView descView;

        public OptionViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_view);
            descView = itemView.findViewById(R.id.option_item_desc);
        }
    }

    public Context context;
    public List<T> options = new ArrayList<>();

    public E selectedKey;

    public Set<E> unavailableKeys = new HashSet<>();

    public CommonBottomOptionItemAdapter(Context context, List<T> options) {
        this.context = context;

        // Copies the items into the adapter's own list, so later changes to the caller's list do
        // not show up here.
        this.options.clear();
        this.options.addAll(options);
    }

    /**
     * Replaces the contents by copying and then rebinds every row, which also applies any key
     * changes made since the last bind.
     */
    public void setList(List<T> list) {
        options.clear();
        options.addAll(list);
        notifyDataSetChanged();
    }

    public void setCurrentOptionKey(E currentOptionKey) {
        selectedKey = currentOptionKey;
    }

    public void addUnavailableOptionKey(E unavailableOptionKey) {
        unavailableKeys.add(unavailableOptionKey);
    }

    @NonNull
    public OptionViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_bottom_option_list, parent, false);
        return new OptionViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder OptionViewHolder = (OptionViewHolder) holder;

        T option = options.get(position);

        // Starts from the first-row style (20-size top corners, 60-size height, 10-size top
        // padding) and switches to flat, 50-size, unpadded rows when position > 0. Every property
        // is set on each bind because a recycled holder keeps the style of its previous position.
        int descViewBackgroundResourceId = R.drawable.common_btn_selector_white_top_rounded_20;
        int topPadding = (int) ResourceUtils.getDimension2(R.dimen.common_size_10);
        // Corner radius.
        int cornerRadiusPx = (int) ResourceUtils.getDimension2(R.dimen.common_size_20);
        OptionViewHolder.cardView.setLeftTopCornerRadius(cornerRadiusPx);
        OptionViewHolder.cardView.setRightTopCornerRadius(cornerRadiusPx);
        ViewGroup.LayoutParams cardViewLayoutParams = OptionViewHolder.cardView.getLayoutParams();
        cardViewLayoutParams.height = (int) ResourceUtils.getDimension2(R.dimen.common_size_60);

        if (position > 0) {
            descViewBackgroundResourceId = R.drawable.common_btn_selector_white_no_corner;
            topPadding = 0;
            // Corner radius.
            int cornerRadiusZeroPx = (int) ResourceUtils.getDimension2(R.dimen.common_size_0);
            OptionViewHolder.cardView.setLeftTopCornerRadius(cornerRadiusZeroPx);
            OptionViewHolder.cardView.setRightTopCornerRadius(cornerRadiusZeroPx);
            cardViewLayoutParams.height = (int) ResourceUtils.getDimension2(R.dimen.common_size_50);
        }

        OptionViewHolder.cardView.setLayoutParams(cardViewLayoutParams);

        OptionViewHolder.descView.setBackgroundResource(descViewBackgroundResourceId);
        OptionViewHolder.descView.setPadding(0, topPadding, 0, 0);

        OptionViewHolder.descView.setTypeface(Typeface.DEFAULT_BOLD);
        // Show item text.
        OptionViewHolder.descView.setText(getOptionText(option));

        // Set text color.
        int textColorId = R.color.common_color_label_black;

        // A null selectedKey highlights nothing, and because equals is called on selectedKey, a
        // null key from getOptionKey does not throw.
        if (selectedKey != null && selectedKey.equals(getOptionKey(option))) {
            // Highlight the selected option.
            textColorId = R.color.common_color_tint_red;
        }

        new StringBuilder("updateOptionItemTextColor: mUnavailableOptionKeySet=").append(unavailableKeys).toString();

        // Check whether the option item is unavailable.
        OptionViewHolder.itemView.setEnabled(true);
        // Enabled is reset to true first because a recycled row may have been disabled. An
        // unavailable key overrides the selected red with the placeholder color, so a row that is
        // both selected and unavailable shows as unavailable.
        if (unavailableKeys.contains(getOptionKey(option))) {
            // Different text color for unavailable option.
            textColorId = R.color.common_color_label_placeholder;
            OptionViewHolder.itemView.setEnabled(false);
        }

        OptionViewHolder.descView.setTextColor(ResourceUtils.getColor(textColorId));

        // Handle clicks on the option item.
        OptionViewHolder.itemView.setOnClickListener(new OptionItemClickListener(this, option));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is ignored.
        return createViewHolder(parent);
    }

    /**
     * Text shown in the row's description view.
     */
    public abstract String getOptionText(T optionItem);

    /**
     * Key compared with selectedKey and looked up in unavailableKeys.
     */
    public abstract E getOptionKey(T optionItem);

    /**
     * Subclass reaction to a chosen item.
     */
    public abstract void onOptionClicked(T optionItem);
}
