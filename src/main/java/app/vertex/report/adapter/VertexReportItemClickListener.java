/*
 * Click listener for one report item row: a click passes its bound VertexReportItem to the
 * adapter's selectItem. The adapter, holder and item are fixed at construction, and only adapter
 * and item are used on click.
 */
package app.vertex.report.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.vertex.report.adapter.VertexReportItemAdapter;
import com.selvotra.mind.module.vertex.report.model.entity.VertexReportItem;

public final class VertexReportItemClickListener implements View.OnClickListener {

    public final VertexReportItemAdapter adapter;
    public final BaseViewHolder holder;
    public final VertexReportItem item;

    public VertexReportItemClickListener(VertexReportItemAdapter adapter, BaseViewHolder holder, VertexReportItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.selectItem(item);
    }
}
