/*
 * Handles one updated vertex id against the held vertex. It looks up the id's wrapper in the
 * activity's org and logs an error and stops if there is none. Otherwise it copies fields when the
 * id is the held vertex's own. It then walks child ids with VertexSelfUpdateConsumer and note
 * child ids with VertexNoteUpdateConsumer. Those two have the same body as
 * VertexChildUpdateConsumer, so the result matches VertexUpdateConsumer.
 */
package app.mind.vertex.detail.listener;

import android.util.Log;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;
import com.selvotra.utils.LogUtils;

import app.vertex.cache.VertexHelper;

import app.util2.CollectionUtils;

import com.annimon.stream.Stream;

import java.util.List;

public final class VertexUpdatedConsumer implements com.annimon.stream.function.Consumer {
    public final VertexDetailActivity activity;
    public final VertexWrapperEntity vertex;

    public VertexUpdatedConsumer(VertexDetailActivity activity, VertexWrapperEntity vertex) {
        this.activity = activity;
        this.vertex = vertex;
    }

    @Override
    public final void accept(Object object) {
        VertexDetailActivity activity = this.activity;
        VertexWrapperEntity vertex = this.vertex;
        String updatedId = (String) object;
        String tag = VertexDetailActivity.TAG;
        String id = vertex.id;
        VertexWrapperEntity wrapperEntity = VertexHelper.lookupWrapperById(activity.org, updatedId);
        // Returning here also skips walking the child and note lists.
        if (wrapperEntity == null) {
            LogUtils.log(Log.ERROR, tag, "handleVertexUpdated: a=" + updatedId + " wrapperEntity=" + wrapperEntity);
            return;
        }

        // A match on either the vertex itself or, below, one of its direct children or note
        // children copies fields onto the held vertex.
        if (updatedId.equals(vertex.id)) { // 找到最近更新的真实数据
            VertexHelper.copyWrapperFields(wrapperEntity, vertex, false, true, false);
        }

        List<String> childIdList = wrapperEntity.childIdList;
        // Empty lists skip building a stream.
        if (CollectionUtils.isNotEmpty(childIdList)) {
            Stream.of(childIdList)
                    .forEach(new VertexSelfUpdateConsumer(activity, vertex));
        }

        List<String> noteChildIdList = wrapperEntity.noteChildIdList;
        if (CollectionUtils.isNotEmpty(noteChildIdList)) {
            Stream.of(noteChildIdList)
                    .forEach(new VertexNoteUpdateConsumer(activity, vertex));
        }
    }
}
