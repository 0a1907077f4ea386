/*
 * Click listener for one search-settings operation row: a click hands the bound
 * BottomSearchMenuOperationItem to the adapter's postOperationEvent. All three references are
 * fixed at construction; the holder is kept but not used.
 */
package app.vertex.search.settings.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuOperationItem;
import com.selvotra.mind.module.vertex.search.settings.adapter.VertexSearchSettingsItemAdapter;

public final class VertexSearchSettingsItemClickListener implements View.OnClickListener {

	public final VertexSearchSettingsItemAdapter adapter;
	public final BaseViewHolder holder;
	public final BottomSearchMenuOperationItem item;

	public VertexSearchSettingsItemClickListener(VertexSearchSettingsItemAdapter adapter, BaseViewHolder holder, BottomSearchMenuOperationItem item) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		adapter.postOperationEvent(item);
	}
}
