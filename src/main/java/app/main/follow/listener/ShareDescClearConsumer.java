/*
 * Stream consumer that clears link selection in a follow-list row. Each input is a map entry whose
 * value is that row's view holder. Of the holder's two description text views, each whose movement
 * method is a long-press link movement has its selection reset against the text the movement
 * holds.
 */
package app.main.follow.listener;

import android.text.method.MovementMethod;
import android.widget.TextView;

import app.text.span.LongPressLinkMovement;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.follow.adapter.MainFollowItemAdapter;

import java.util.Map;

public final class ShareDescClearConsumer implements com.annimon.stream.function.Consumer {
    public final MainFollowItemAdapter adapter;

    public ShareDescClearConsumer(MainFollowItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void accept(Object input) {
        Map.Entry entry = (Map.Entry) input;
        /*
         * reset the link selection of both description views
         * */
        BaseViewHolder holder = (BaseViewHolder) entry.getValue();
        {
            // The two views are handled the same way, in separate blocks, so resetting one does
            // not depend on the other.
            TextView viewById = holder.getView(R.id.item_main_edge_valid_search_result_share_desc);
            final MovementMethod method = viewById.getMovementMethod();
            // The instanceof test is also false for a null movement method, so plain text views
            // are left untouched.
            if (method instanceof LongPressLinkMovement) {
                LongPressLinkMovement lpm = (LongPressLinkMovement) method;
                // The reset uses the text stored in the movement, not the view's current text.
                lpm.resetSelection(lpm.text);
            }
        }
        {
            TextView viewById = holder.getView(R.id.item_main_edge_valid_search_result_desc);
            final MovementMethod method = viewById.getMovementMethod();
            if (method instanceof LongPressLinkMovement) {
                LongPressLinkMovement lpm = (LongPressLinkMovement) method;
                lpm.resetSelection(lpm.text);
            }
        }
    }
}
