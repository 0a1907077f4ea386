/*
 * Consumer run over group ids for a group-vertex task. For each group it reads the cached vertex
 * id set, logs it and streams every id into a GroupVertexCollector that is bound to the same task
 * and group.
 */
package app.main.model.load;

import android.util.Log;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.selvotra.mind.module.main.model.MainModel;
import com.selvotra.utils.LogUtils;

import app.vertex.cache.StringSetCache;

import java.util.Set;

public final class GroupVertexIdLoader implements Consumer {
    public final MainModel.GroupVertexTask model;

    public GroupVertexIdLoader(MainModel.GroupVertexTask task) {
        this.model = task;
    }

    @Override
    public final void accept(Object obj) {
        MainModel.GroupVertexTask task = this.model;
        String groupId = (String) obj;
        Set set = StringSetCache.getInstance().getVertexIdSet(groupId);
        LogUtils.log(Log.INFO, "MainModel", "loadGroupValidVertexListFast: a=" + groupId + " vertexIdSet=" + set);
        // A new collector is made for each group so that each group's ids are filed under their
        // own groupId.
        Stream.of(set).forEach(new GroupVertexCollector(task, groupId));
    }
}
