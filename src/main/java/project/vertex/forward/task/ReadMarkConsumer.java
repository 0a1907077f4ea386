/*
 * Flips one unread forward entry to read and raises the shared flag. It also strips the receiver
 * tip prefix resource from the entry's notification text, logging the text before and after.
 */
package project.vertex.forward.task;

import android.util.Log;
import com.selvotra.data.center.project.vertex.forward.model.entity.ProjectVertexForwardEntity;
import com.selvotra.mind.module.R;
import com.selvotra.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import com.annimon.stream.function.Consumer;
import app.util2.ResourceUtils;

public final class ReadMarkConsumer implements Consumer {
    public final AtomicBoolean readFlag;

    @Override
    public final void accept(Object obj) {
        String prefix;
        ProjectVertexForwardEntity entity = (ProjectVertexForwardEntity) obj;
        // The flag is set before any change to the entry, so it turns true for every entry this
        // consumer is given.
        readFlag.set(true);
        entity.isRead = true;

        prefix = ResourceUtils.getString2(R.string.project_vertex_forward_tips_for_receiver_prefix);
        LogUtils.log(Log.VERBOSE, ForwardConstants.TAG, "readProjectVertexForwardListAsync onSuccess: prefix=" + prefix + " prefix.length()=" + prefix.length());
        LogUtils.log(Log.INFO, ForwardConstants.TAG, "readProjectVertexForwardListAsync onSuccess: a.notificationDesc=" + entity.notificationDesc);
        // Every occurrence of the prefix is removed, not only a leading one; a null description
        // throws here.
        entity.notificationDesc = entity.notificationDesc.replace(prefix, "");
        LogUtils.log(Log.DEBUG, ForwardConstants.TAG, "readProjectVertexForwardListAsync onSuccess: a.notificationDesc=" + entity.notificationDesc);
    }

    public ReadMarkConsumer(AtomicBoolean readFlag) {
        this.readFlag = readFlag;
    }
}
