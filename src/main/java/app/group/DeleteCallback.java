/*
 * Completes a group fetch once a group the user has left has been deleted locally. It passes the
 * original server response to the waiting callback.
 */
package app.group;

import com.selvotra.data.center.group.model.entity.PureGroupEntity;


import java.util.List;

public class DeleteCallback implements app.vertex.sync2.GroupRepository.DeleteGroupsCallback {

    public final GroupRepository.ResponseListener listener;

    public DeleteCallback(GroupRepository groupRepository, GroupRepository.ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGroupsResult(boolean success, List<PureGroupEntity> entities) {
        // The success flag and entities are ignored, so the caller gets the stored response
        // whatever the delete outcome.
        if (null != listener) {
            // The listener must be a ResponseHolder.
            ResponseHolder responseHolder = (ResponseHolder) listener;
            if (null != responseHolder.callback) {
                responseHolder.callback.onSuccess2(responseHolder.response);
            }
        }
    }
}
