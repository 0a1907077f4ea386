/*
 * Click listener that sends its adapter the stored position and the item currently at that
 * position.
 */
package ui.adapter;

import android.view.View;

/**
 * 事件点击事件
 */
public class ItemClickListener implements View.OnClickListener {

    public final int position;
    public final ItemAdapter adapter;


    public  ItemClickListener(ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is read when the click happens, so if the list changed after binding, the item
        // now at that index is passed.
        adapter.onItemClick(this.position, adapter.data.get(position));
    }
}
