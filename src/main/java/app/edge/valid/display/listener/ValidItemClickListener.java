/*
 * Handles a click on a valid display row: unless the adapter is in delete-history mode it first
 * posts an update for the row's vertex, and in every case it then posts the bottom menu for the
 * row.
 */
package app.edge.valid.display.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.edge.valid.display.common.adapter.EvtaTiaDisplayCommonItemAdapter;
import com.selvotra.mind.module.edge.valid.display.model.entity.EvtaTiaDisplayItem;

public class ValidItemClickListener implements View.OnClickListener {

	public final EvtaTiaDisplayCommonItemAdapter adapter;
	public final EvtaTiaDisplayItem item;
	public final BaseViewHolder holder;

	public ValidItemClickListener(EvtaTiaDisplayCommonItemAdapter adapter, EvtaTiaDisplayItem item, BaseViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (!adapter.deleteHistory) {
			EvtaTiaDisplayCommonItemAdapter.postUpdate(adapter, item.vertexWrapperEntity);
		}

		adapter.postBottomMenu(item);
	}

}
