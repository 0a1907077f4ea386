/*
 * Finishes a group fetch after the fetched group has been inserted locally. It logs the outcome
 * and passes the stored server response to the waiting callback.
 */
package app.group;

import android.util.Log;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.utils.LogUtils;


import java.util.List;

public class InsertCallback implements app.vertex.sync2.GroupRepository.UpdateGroupsCallback {

    public final GroupRepository.ResponseListener listener;

    public InsertCallback(GroupRepository groupRepository, GroupRepository.ResponseListener listener) {

        this.listener = listener;
    }

    @Override
    public void onGroupsUpdated(boolean ok, List<PureGroupEntity> entities) {
        LogUtils.log(Log.DEBUG, GroupRepository.TAG20, "savePureGroupEntity onInsert: success=" + ok);
        // The response is forwarded even when ok is false, so the caller sees the same result
        // whether or not the insert succeeded.
        if (null != listener) {
            // The listener must be a ResponseHolder.
            ResponseHolder responseHolder = (ResponseHolder) listener;
            if (null != responseHolder.callback) {
                responseHolder.callback.onSuccess2(responseHolder.response);
            }
        }
    }
}
