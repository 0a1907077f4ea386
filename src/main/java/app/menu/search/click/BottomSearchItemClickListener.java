/*
 * Converts a click on a bottom search row into a new MenuOperationEntity with the row's type, name
 * and icon, and hands it to the adapter's itemClickListener; with no listener set, the click does
 * nothing.
 */
package app.menu.search.click;

import android.view.View;

import com.selvotra.mind.module.menu.bottom.search.adapter.BottomSearchMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuOperationItem;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;

public final class BottomSearchItemClickListener implements View.OnClickListener {
    public final BottomSearchMenuOperationItemAdapter adapter;
    public final BottomSearchMenuOperationItem item;

    public BottomSearchItemClickListener(BottomSearchMenuOperationItemAdapter adapter,
                                         BottomSearchMenuOperationItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one attached after the row was bound still
        // receives clicks.
        if (adapter.itemClickListener != null) {
            MenuOperationEntity entity = new MenuOperationEntity();
            entity.operationType = item.operationType;
            entity.operationName = item.operationName;
            entity.iconId = item.iconId;
            adapter.itemClickListener.onItemClick(entity);
        }
    }
}
