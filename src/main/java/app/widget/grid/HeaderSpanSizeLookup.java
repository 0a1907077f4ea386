/*
 * Gives rows of the header view type the full grid width, and sizes every other row with the
 * delegate lookup, or as one span when there is no delegate.
 */
package app.widget.grid;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecyclerView.Adapter adapter;
    public final int headerViewType;
    public final GridLayoutManager gridManager;
    public final GridLayoutManager.SpanSizeLookup delegateLookup;

    public HeaderSpanSizeLookup(RecyclerView.Adapter adapter, int headerViewType, GridLayoutManager gridManager, GridLayoutManager.SpanSizeLookup delegateLookup){
        this.adapter = adapter;
        this.headerViewType = headerViewType;
        this.gridManager = gridManager;
        this.delegateLookup = delegateLookup;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = adapter.getItemViewType(position);
        if (viewType == headerViewType) {
            // With a span count of 3, a header returns 3 and so fills its own row.
            return gridManager.getSpanCount();
        }

        // A null delegate makes every non-header row a single span.
        if(delegateLookup != null){
            return delegateLookup.getSpanSize(position);
        }else{
            return 1;
        }
    }
}
