/*
 * Click listener tied to one view holder that forwards each click to the adapter's
 * onItemClickListener with the holder's position.
 */
package recycler.click;

import android.view.View;

import com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.adapter.BaseViewHolder;
import com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.adapter.SuperBaseAdapter;

/**
 * 把条目点击转发给适配器的点击监听
 */
public class ItemClickListener implements View.OnClickListener {

    public final SuperBaseAdapter adapter;
    public final BaseViewHolder holder;

    public ItemClickListener(SuperBaseAdapter adapter, BaseViewHolder helper) {
        this.adapter = adapter;
        this.holder = helper;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it follows later moves; onItemClickListener must
        // be set first or this throws NullPointerException.
        adapter.onItemClickListener
                .onItemClick(v, holder.getAdapterPosition());
    }

}
