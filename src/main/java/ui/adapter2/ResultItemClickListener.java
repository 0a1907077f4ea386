/*
 * Click listener for a whole search result row that posts a display event for the row's item
 * through the adapter. Unlike ResultItemCallback, it does not check the adapter's cancelled flag,
 * so row taps act even during scrolling.
 */
package ui.adapter2;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.vertex.isolated.search.adapter.VertexIsolatedSearchResultItemAdapter;
import com.selvotra.mind.module.vertex.isolated.search.model.entity.VertexIsolatedSearchResultItem;

public final class ResultItemClickListener implements View.OnClickListener {
  public final VertexIsolatedSearchResultItemAdapter adapter;
  public final BaseViewHolder holder;
  public final VertexIsolatedSearchResultItem item;

  public ResultItemClickListener(
      VertexIsolatedSearchResultItemAdapter adapter,
      BaseViewHolder holder,
      VertexIsolatedSearchResultItem item) {
    this.adapter = adapter;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public final void onClick(View v) {
    adapter.postDisplayEvent(item);
  }
}
