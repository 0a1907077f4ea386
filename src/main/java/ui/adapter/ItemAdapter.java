/*
 * Base for list adapters that keep their items in a public list. Subclasses supply a view type per
 * item, bind items to holders and handle clicks. The click listeners in this package read data by
 * position and call back into the adapter.
 */
package ui.adapter;

import android.util.SparseArray;
import android.view.View;

import java.util.List;

public abstract class ItemAdapter<T> {

    public interface OnDataSetChangedListener {

        void onDataSetChanged();
    }

    public List<T> data;
    public OnDataSetChangedListener listener;


    public ItemAdapter(List<T> data) {
        this.data = data;
    }


    public void setOnDataSetChangedListener(OnDataSetChangedListener listener) {
        this.listener = listener;
    }


    /**
     * Lets a subclass choose a layout for each item from both its index and its value.
     */
    public abstract int getItemViewType(int index, T item);


    /**
     * Fills the holder's views for the item at the given position.
     */
    public abstract void bindViewHolder(ViewHolder holder, int position, T data);

    /*
     * onClick Event.
     */
    public abstract void onItemClick(int position, T data);


    public static class ViewHolder {
        public View itemView;
        /**
         * Caches child views under int keys, so binding does not have to look them up again.
         */
        public SparseArray<View> views;

        public ViewHolder(View pItemView) {
            itemView = pItemView;

            views = new SparseArray<>();
        }
    }


    /**
     * Empty by default and open to override; ItemLongClickListener calls it after each long press.
     */
    public void notifyDataChanged() { }
}
