/*
 * Removes a deleted vertex from one parent's cached lists; each accepted object is the parent
 * vertex. The id is dropped from the parent's note child list when isNote is set, or from its
 * child list otherwise, and the parent wrapper is written back to the cache. The activity is then
 * asked to update its field for the parent and the removed id.
 */
package app.mind.vertex.detail.listener;

import android.util.Log;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;
import com.selvotra.utils.LogUtils;

import app.util2.ListUtils;
import app.vertex.cache.VertexHelper;

import app.util2.CollectionUtils;
import app.util.AppUtils;

import java.util.List;

public final class ChildRemovalConsumer implements com.annimon.stream.function.Consumer {
    public final VertexDetailActivity activity;
    public final PureVertexEntity vertex;
    public final boolean isNote;

    public ChildRemovalConsumer(VertexDetailActivity activity, PureVertexEntity vertex, boolean isNote) {
        this.activity = activity;
        this.vertex = vertex;
        this.isNote = isNote;
    }

    @Override
    public final void accept(Object object) {
        VertexDetailActivity activity = this.activity;
        PureVertexEntity entity = this.vertex;
        boolean isNote = this.isNote;
        // The accepted object must be a PureVertexEntity; anything else fails this cast with a
        // ClassCastException.
        PureVertexEntity parentEntity = (PureVertexEntity) object;

        /* 用于级联删除父级缓存中的子列表 */
        VertexWrapperEntity parentWrapper = VertexHelper.lookupPureWrapper(parentEntity);// 父节点
        // The chosen list is edited in place, so the wrapper saved below already lacks the id.
        List<String> idList = isNote ? parentWrapper.noteChildIdList : parentWrapper.childIdList;
        int targetPositionForIdList = ListUtils.indexOfString(idList, entity.id);// 定位要删除的item的下标
        LogUtils.log(Log.VERBOSE, VertexDetailActivity.TAG,
                "expungeFromParentWhenRemove: 11 entity=" + entity + " targetPositionForIdList=" + targetPositionForIdList);
        // A negative index means the id is not in the list; nothing is removed, but the wrapper is
        // still saved and the activity still updated.
        if (targetPositionForIdList >= 0) {
            idList.remove(targetPositionForIdList);
        }

        // The cache is written before the activity is told, so the cached parent already lacks the
        // id when updateVertexField runs.
        VertexHelper.saveWrapperToCache(parentWrapper, false);
        activity.updateVertexField(
                parentWrapper, entity.id, AppUtils.getSortType(isNote)
        );
    }
}
