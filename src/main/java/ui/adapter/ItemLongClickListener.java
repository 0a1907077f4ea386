/*
 * Long-press listener that tells its adapter to notify a data change and then consumes the event.
 */
package ui.adapter;

import android.view.View;

/**
 * 长按事件
 */
public class ItemLongClickListener implements View.OnLongClickListener {

    public final int position;
    public final ItemAdapter adapter;


    public ItemLongClickListener(ItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public boolean onLongClick(View v) {
        Object data = adapter.data.get(this.position);
        adapter.notifyDataChanged();

        // Returning true consumes the long press, so the view does not also run a normal click.
        return true;
    }
}
