/*
 * Receives long-press and click events from spans in one row's text and passes them to the shared
 * adapter, but only while the adapter's cancelled flag is false. The scroll listener sets that
 * flag whenever the list is not idle. While it is set, each callback only clears the popup
 * helper's link selection, so no highlighted link is left behind.
 */
package vertex.isolated.batch.operation.item;

import android.text.Spannable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.isolated.batch.operation.adapter.VertexIsolatedBatchOperationItemAdapter;
import com.selvotra.mind.module.vertex.isolated.display.model.entity.VertexIsolatedDisplayItem;

import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.text.span.LongClickSpan;

public class BatchItemCallback implements VertexSpanBuilder.SpanListener {
    public final VertexIsolatedBatchOperationItemAdapter adapter;

    public final PopupMenu helper;

    /**
     * The holder and item are fixed when the row is bound, so a recycled holder needs a new
     * callback for its new item.
     */
    public final BaseViewHolder holder;

    public final VertexIsolatedDisplayItem item;

    public BatchItemCallback(VertexIsolatedBatchOperationItemAdapter adapter, PopupMenu helper, BaseViewHolder holder, VertexIsolatedDisplayItem item) {
        this.adapter = adapter;
        this.helper = helper;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onLongClick(VertexWrapperEntity entity, VertexWrapperEntity relatedEntity, Spannable spannable, LongClickSpan.LongClickArea area, boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        if (!this.adapter.cancelled) {
            // The pressed spannable, its area and the popup helper go to bindWithRetry. The final
            // argument starts at 0.
            this.adapter.bindWithRetry(entity, spannable, area, this.helper, 0);
        } else {
            this.helper.clearLinkSelection();
        }
    }

    @Override
    public void onClick2(VertexWrapperEntity entity, VertexWrapperEntity relatedEntity, Spannable spannable, boolean flag) {
        if (!this.adapter.cancelled) {
            // A plain click on the text toggles the row's selection, which is the same action the
            // row click listeners perform.
            this.adapter.toggleSelect(this.holder, this.item);
        } else {
            this.helper.clearLinkSelection();
        }
    }
}
