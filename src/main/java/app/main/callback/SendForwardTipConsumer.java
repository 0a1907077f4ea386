/*
 * Stream consumer run for each forwarded vertex id: it builds a tip line, saves it as a forward
 * entry and as a record, and updates the vertex's project item. The tip is the cleaned vertex
 * name. A sender gets the sender prefix and curly quotes around the name, while a receiver gets
 * the receiver prefix only when the vertex's project is not shown in a foreground
 * ProjectDetailActivity. Both saves run at once through RxUtils and share one timestamp, which
 * also keys the record and dates the project item.
 */
package app.main.callback;

import android.app.Activity;

import com.selvotra.data.center.project.model.response.ForwardVertexListResponseEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.view.MainActivity;
import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;
import com.selvotra.utils.AwesomeUtils;

import java.util.Objects;

import app.record.vertex.RecordKeys;
import app.rxutil.RxUtils;
import app.util2.ResourceUtils;
import app.vertex.cache.VertexHelper;
import project.vertex.forward.task.SaveForwardMapTask;
import project.vertex.forward.task.SaveRecordTask;

public final class SendForwardTipConsumer implements com.annimon.stream.function.Consumer {
    public final MainActivity activity;

    /**
     * Supplies the group id, member ids and message shared by every id in the pass.
     */
    public final ForwardVertexListResponseEntity forwardRequest;

    public final boolean isReceiver;

    public SendForwardTipConsumer(MainActivity mainActivity, ForwardVertexListResponseEntity forwardVertexListResponseEntity, boolean isReceiver) {
        this.activity = mainActivity;
        this.forwardRequest = forwardVertexListResponseEntity;
        this.isReceiver = isReceiver;
    }

    @Override
    public final void accept(Object value) {
        MainActivity mainActivity = this.activity;
        ForwardVertexListResponseEntity forwardVertexListResponseEntity = this.forwardRequest;
        boolean isReceiver = this.isReceiver;
        String vertexId = (String) value;
        Objects.requireNonNull(mainActivity);
        // Loads the wrapper for the id in the response's group, or creates one, so a name and org
        // are always available for the tip.
        VertexWrapperEntity loadOrCreateWrapper = VertexHelper.loadOrCreateWrapper(forwardVertexListResponseEntity.groupId, vertexId, false);
        // One timestamp for the forward entry, the project item and the record key keeps all three
        // matched.
        long currentTimeMillis = System.currentTimeMillis();
        String tips = VertexHelper.cleanName(loadOrCreateWrapper.name, true, true);
        EmptyActivityCallback emptyActivityCallback = new EmptyActivityCallback(mainActivity);
        String org = loadOrCreateWrapper.org;
        Activity topActivity = AwesomeUtils.getTopActivity();
        // true only while the vertex's project is shown in the foreground
        boolean isProjectOpened = topActivity instanceof ProjectDetailActivity && ((ProjectDetailActivity) topActivity).mOrg.equals(org);
        if (isReceiver) {
            // Example: a receiver whose project is not open sees prefix plus name; with that
            // project open, just the name.
            if (!isProjectOpened) {
                tips = ResourceUtils.getString2(R.string.project_vertex_forward_tips_for_receiver_prefix) + tips;
            }
        } else {
            // Senders always get the prefix and quotes, whatever screen is on top.
            tips = ResourceUtils.getString2(R.string.project_vertex_forward_tips_for_sender_prefix) + '\u201c' + tips + '\u201d';
        }
        RxUtils.runNow(new SaveForwardMapTask(null, loadOrCreateWrapper.org, loadOrCreateWrapper.id, currentTimeMillis, tips, isReceiver, isProjectOpened, emptyActivityCallback));
        // The project item is updated with the same tip text that the forward entry saves.
        mainActivity.updateProjectItem(forwardVertexListResponseEntity.groupId, loadOrCreateWrapper, currentTimeMillis, tips, false, false);
        // The record carries the response's member ids and message and reports to a
        // ForwardCallback.
        RxUtils.runNow(new SaveRecordTask(null, RecordKeys.keyWithId(loadOrCreateWrapper.id, currentTimeMillis), forwardVertexListResponseEntity.groupId, vertexId, forwardVertexListResponseEntity.memberIds, currentTimeMillis, forwardVertexListResponseEntity.message, isReceiver, new ForwardCallback(mainActivity)));
    }
}
