/*
 * Keeps long-press link state in line with scrolling in the route list. Whenever the scroll state
 * is not idle, the adapter is marked released, the cached view holders' description texts reset
 * their link selection, and the cached popup menus are dismissed. RouteItemListener checks the
 * released flag before opening menus or posting clicks.
 */
package app.vertex.detail.route.refresh;

import android.text.method.MovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.operation.ui.PopupMenu;
import app.text.span.LongPressLinkMovement;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.detail.route.adapter.VertexDetailRouteItemAdapter;
import com.selvotra.mind.module.vertex.detail.route.view.VertexDetailRouteFragment;

import com.annimon.stream.Stream;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class RouteScrollListener extends RecyclerView.OnScrollListener {
    public final VertexDetailRouteFragment fragment;

    public RouteScrollListener(VertexDetailRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        VertexDetailRouteItemAdapter adapter = this.fragment.routeAdapter;

        // While scrolling, reset link selections and dismiss open popups
        adapter.released = (newState != RecyclerView.SCROLL_STATE_IDLE);
        if (adapter.released) {
            // Stream.of on the map yields Map.Entry items, hence the casts below; only the values
            // are used.
            Stream holderStream = Stream.of(adapter.viewHolderCache);
            while (holderStream.iterator().hasNext()) {
                Map.Entry entry = (Map.Entry) holderStream.iterator().next();
                TextView textView = ((BaseViewHolder) entry.getValue()).getView(R.id.item_vertex_detail_route_desc);
                MovementMethod movement = textView.getMovementMethod();
                // Only texts with a LongPressLinkMovement have a selection to reset; other
                // movement methods, or none, fail instanceof and are skipped.
                if (movement instanceof LongPressLinkMovement) {
                    LongPressLinkMovement linkMovement = (LongPressLinkMovement) movement;
                    // The selection is reset against the text stored in the movement itself.
                    linkMovement.resetSelection(linkMovement.text);
                }
            }
            Stream popupStream = Stream.of(adapter.popupMenuCache);
            while (popupStream.iterator().hasNext()) {
                ((PopupMenu) ((Map.Entry) popupStream.iterator().next()).getValue()).dismissPopup();
            }
        }
        // The superclass call comes after the adapter state and popups are updated.
        super.onScrollStateChanged(recyclerView, newState);
    }
}
