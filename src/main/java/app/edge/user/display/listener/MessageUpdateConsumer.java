/*
 * Consumes index-to-message map entries, logging each one at info level and passing the message to
 * the activity's message list adapter to update.
 */
package app.edge.user.display.listener;

import android.util.Log;
import com.selvotra.mind.module.chat.model.entity.Message;
import com.selvotra.mind.module.edge.user.display.view.EdgeUserDisplayActivity;
import com.selvotra.utils.LogUtils;

import java.util.Map;

public final class MessageUpdateConsumer implements com.annimon.stream.function.Consumer {
    public final EdgeUserDisplayActivity activity;

    public MessageUpdateConsumer(EdgeUserDisplayActivity edgeUserDisplayActivity) {
        this.activity = edgeUserDisplayActivity;
    }

    @Override
    public final void accept(Object obj) {
        // Entries must hold Integer keys and Message values, or these casts throw.
        Map.Entry entry = (Map.Entry) obj;
        Integer index = (Integer) entry.getKey();
        Message message = (Message) entry.getValue();
        LogUtils.log(Log.INFO, EdgeUserDisplayActivity.TAG, "handleVertexUpdated: index=" + index + " message=" + message);
        // The index is only logged; the adapter's update receives just the message.
        this.activity.messageListAdapter.update(message);
    }
}
