/*
 * Scroll listener for the search result list that keeps the adapter's isReleased flag equal to
 * "not idle". While the list is scrolling, it resets the long-press link selection on both
 * description text views of every tracked view holder. It also dismisses every popup menu held in
 * descSpanHelpers, so no pressed state or open menu stays over a moving row. When the user starts
 * dragging, it also posts a hide-keyboard request to the default EventBus.
 */
package main.search.listener;

import android.text.method.MovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.event.TargetInfo;
import app.menu.operation.ui.PopupMenu;
import app.model.detail.DetailedTargetInfo;
import app.text.span.LongPressLinkMovement;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.search.adapter.MainSearchResultItemAdapter;
import com.selvotra.mind.module.main.search.view.MainSearchActivity;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class ResultScrollListener extends RecyclerView.OnScrollListener {

    public final MainSearchActivity activity;

    public ResultScrollListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
        MainSearchResultItemAdapter adapter = activity.mainResultAdapter;
        // Dragging and settling both count as scrolling; only SCROLL_STATE_IDLE sets isReleased
        // back to false.
        boolean scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
        adapter.isReleased = scrolling;
        if (scrolling) {
            // 滚动时释放各条目描述文本的按压状态，并关闭已弹出的菜单
            com.annimon.stream.Stream holderStream = com.annimon.stream.Stream.of(adapter.holdersById);
            while (holderStream.iterator().hasNext()) {
                BaseViewHolder holder = (BaseViewHolder) ((Map.Entry) holderStream.iterator().next()).getValue();
                // Only a LongPressLinkMovement carries a selection to reset; any other movement
                // method on the view is left unchanged.
                MovementMethod shareDescMovement = ((TextView) holder.getView(R.id.item_main_edge_valid_search_result_share_desc))
                        .getMovementMethod();
                if (shareDescMovement instanceof LongPressLinkMovement) {
                    LongPressLinkMovement movement = (LongPressLinkMovement) shareDescMovement;
                    movement.resetSelection(movement.text);
                }
                MovementMethod descMovement = ((TextView) holder.getView(R.id.item_main_edge_valid_search_result_desc))
                        .getMovementMethod();
                if (descMovement instanceof LongPressLinkMovement) {
                    LongPressLinkMovement movement = (LongPressLinkMovement) descMovement;
                    movement.resetSelection(movement.text);
                }
            }
            com.annimon.stream.Stream menuStream = com.annimon.stream.Stream.of(adapter.descSpanHelpers);
            while (menuStream.iterator().hasNext()) {
                ((PopupMenu) ((Map.Entry) menuStream.iterator().next()).getValue()).dismissPopup();
            }
        }
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // Dragging is checked apart from the scrolling branch, so a settle that starts without
            // a drag, such as a programmatic smooth scroll, posts no hide-keyboard request.
            TargetInfo targetInfo = new DetailedTargetInfo();
            targetInfo.target = CommonEvent.TARGET_COMMON;
            targetInfo.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
            // The request is posted as an event rather than sent to the activity directly, so
            // whichever subscriber handles TARGET_COMMON with this type acts on it.
            org.greenrobot.eventbus.EventBus.getDefault().post(targetInfo);
        }
    }
}
