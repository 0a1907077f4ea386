/*
 * On a forward click, gathers the selected member uids and the current vertex id, then asks the
 * presenter's model to forward that vertex to those members in the pending group. The result comes
 * back through a ForwardVertexListCallback built from the same arguments, so the callback knows
 * what was sent.
 */
package project.vertex.forward.action.listener;

import android.view.View;

import com.selvotra.mind.module.project.vertex.forward.action.presenter.ProjectVertexForwardActionFragmentPresenter;
import com.selvotra.mind.module.project.vertex.forward.action.view.ProjectVertexForwardActionFragment;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import app.project.vertex.forward.callback.ForwardVertexListCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 转发点击事件
 */
public class ForwardClickListener implements View.OnClickListener {

    public final ProjectVertexForwardActionFragment fragment;

    public ForwardClickListener(ProjectVertexForwardActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Copies the selected uids into a new list, so the request does not hold on to the live
        // selection set while it runs.
        List<String> uids = Stream.of(fragment.addressBookSelection.selectedUids).collect(Collectors.toList());
        //目标节点id 集合
        List<String> vertexIdList = new ArrayList<>(Arrays.asList(fragment.vertex.id));
        // The pending group id is read at click time, so whatever the fragment holds at that
        // moment is used.
        String groupId = fragment.pendingGroupId;
        ProjectVertexForwardActionFragmentPresenter presenter = fragment.presenter;
        // The same group, vertex list, uids and null fourth argument go to both the model call and
        // its callback.
        presenter.model
                .forwardVertex(groupId, vertexIdList, uids, null,
                        new ForwardVertexListCallback(presenter, groupId, vertexIdList, uids, null));
    }
}
