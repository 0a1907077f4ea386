/*
 * An adapter data observer that calls CommonPinnedHeaderItemDecoration.reset on its decoration
 * after every kind of change notification, each time after the superclass callback. It receives
 * events only once it is registered on an adapter with registerAdapterDataObserver.
 */
package app.widget.pinnedheader;

import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.common.mvx.recyclerview.decoration.CommonPinnedHeaderItemDecoration;

public class PinnedHeaderAdapterObserver extends RecyclerView.AdapterDataObserver {
    /**
     * Fixed at construction; every notification resets this same decoration.
     */
    public final CommonPinnedHeaderItemDecoration decoration;

    public PinnedHeaderAdapterObserver(CommonPinnedHeaderItemDecoration decoration){
        this.decoration = decoration;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        CommonPinnedHeaderItemDecoration.reset(decoration);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        CommonPinnedHeaderItemDecoration.reset(decoration);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        CommonPinnedHeaderItemDecoration.reset(decoration);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        CommonPinnedHeaderItemDecoration.reset(decoration);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        CommonPinnedHeaderItemDecoration.reset(decoration);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        CommonPinnedHeaderItemDecoration.reset(decoration);
    }
}
