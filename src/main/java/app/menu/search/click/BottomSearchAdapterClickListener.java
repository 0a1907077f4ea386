/*
 * Row click handler for the bottom search adapter that delegates every click to the adapter's
 * postEvent.
 */
package app.menu.search.click;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.menu.bottom.search.adapter.BottomSearchMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuOperationItem;

public class BottomSearchAdapterClickListener implements View.OnClickListener {

    public final BottomSearchMenuOperationItemAdapter adapter;
    public final BaseViewHolder holder;
    public final BottomSearchMenuOperationItem item;

    public BottomSearchAdapterClickListener(BottomSearchMenuOperationItemAdapter adapter,
                                            BaseViewHolder holder,
                                            BottomSearchMenuOperationItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The clicked view, holder and item are not passed along, so what is posted depends only
        // on the adapter.
        adapter.postEvent();
    }
}
