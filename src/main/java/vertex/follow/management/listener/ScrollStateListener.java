/*
 * Tracks the list's scroll state on the management page. While the list is moving, it sets the
 * adapter's isReleased flag, clears text selection in the two description views of each holder in
 * holdersById, and dismisses every description popup. The vertical scrollbar is shown only while
 * the list is not idle.
 */
package vertex.follow.management.listener;

import android.text.method.MovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.operation.ui.PopupMenu;
import app.text.span.LongPressLinkMovement;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.follow.management.adapter.PelbeTixManagementItemAdapter;
import com.selvotra.mind.module.vertex.follow.management.view.PelbeTixManagementActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 页面滑动
 *
 */
public class ScrollStateListener extends RecyclerView.OnScrollListener {
    public final PelbeTixManagementActivity activity;

    public ScrollStateListener(PelbeTixManagementActivity pelbeTixManagementActivity) {
        activity = pelbeTixManagementActivity;
    }

    @Override
    public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {

        PelbeTixManagementItemAdapter adapter = this.activity.adapter;
        // The flag is true for both the dragging and settling states, and false only when the list
        // is idle.
        adapter.isReleased = newState != RecyclerView.SCROLL_STATE_IDLE;

        if (adapter.isReleased) {// 滚动时重置描述文字的选中状态
            // This covers every entry in holdersById, not just visible rows. Each holder's view
            // must contain both description views, because the views are used without a null
            // check.
            Stream.of(adapter.holdersById).forEach(entry -> {
                BaseViewHolder viewHolder = entry.getValue();

                TextView shareLinkTextView = viewHolder.getView(R.id.item_vertex_follow_management_share_desc);
                MovementMethod shareLinkTextViewMovementMethod = shareLinkTextView.getMovementMethod();
                // Only views using LongPressLinkMovement have a selection to reset, and other
                // movement methods are left alone.
                if (shareLinkTextViewMovementMethod instanceof LongPressLinkMovement) {
                    LongPressLinkMovement shareMovement = (LongPressLinkMovement) shareLinkTextViewMovementMethod;
                    shareMovement.resetSelection(shareMovement.text);
                }

                TextView descLinkTextView = viewHolder.getView(R.id.item_vertex_follow_management_desc);
                MovementMethod descLinkTextViewMovementMethod = descLinkTextView.getMovementMethod();
                if (descLinkTextViewMovementMethod instanceof LongPressLinkMovement) {
                    LongPressLinkMovement descMovement = (LongPressLinkMovement) descLinkTextViewMovementMethod;
                    descMovement.resetSelection(descMovement.text);
                }
            });

            // 页面滑动时隐藏弹出菜单
            Stream.of(adapter.descHelpers).forEach(entry -> entry.getValue().dismissPopup());
        }

        // 仅在滚动时显示滚动条
        this.activity.vertexListView.setVerticalScrollBarEnabled(newState != RecyclerView.SCROLL_STATE_IDLE);

        super.onScrollStateChanged(recyclerView, newState);
    }
}
