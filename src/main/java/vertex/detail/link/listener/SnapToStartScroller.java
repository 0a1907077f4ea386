/*
 * Smooth scroller for a RecyclerView that, when scrolling vertically, stops with the target item's
 * top edge aligned to the start of the list.
 */
package vertex.detail.link.listener;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.selvotra.mind.module.vertex.detail.link.view.VertexDetailLinkFragment;

public class SnapToStartScroller extends LinearSmoothScroller {
    public SnapToStartScroller(VertexDetailLinkFragment fragment, Context context) {
        super(context);
    }

    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
