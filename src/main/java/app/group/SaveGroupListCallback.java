/*
 * Receives the outcome of saving synced groups to the repository and only logs whether it
 * succeeded; nothing is reported further.
 */
package app.group;

import android.util.Log;
import app.vertex.sync2.GroupRepository;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.utils.LogUtils;

import java.util.List;

public class SaveGroupListCallback implements GroupRepository.UpdateGroupsCallback {

    public SaveGroupListCallback(PureGroupCache cache) {
    }

    @Override
    public void onGroupsUpdated(boolean success, List<PureGroupEntity> list) {
        LogUtils.log(Log.DEBUG, PureGroupCache.TAG, "savePureGroupEntityList onInsert: success=" + success);
    }
}
