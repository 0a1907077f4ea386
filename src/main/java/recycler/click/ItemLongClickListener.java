/*
 * Long-click listener tied to one view holder that forwards each long press to the adapter's
 * onItemLongClickListener with the holder's position.
 */
package recycler.click;

import android.view.View;

import com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.adapter.BaseViewHolder;
import com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.adapter.SuperBaseAdapter;

/**
 * 把条目长按转发给适配器的长按监听
 */
public class ItemLongClickListener implements View.OnLongClickListener {

    public final SuperBaseAdapter adapter;
    public final BaseViewHolder holder;

    public ItemLongClickListener(SuperBaseAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.holder = helper;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.onItemLongClickListener
                .onItemLongClick(v, holder.getAdapterPosition());
        // Returning true consumes the long press, so no ordinary click follows it;
        // onItemLongClickListener must be non-null before this runs.
        return true;
    }
}
