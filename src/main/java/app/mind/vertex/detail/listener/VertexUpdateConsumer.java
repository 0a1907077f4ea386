/*
 * Handles one updated vertex id against the held vertex. It looks up the id's wrapper in the
 * activity's org, and if there is none it logs an error and stops. Otherwise it copies fields when
 * the id is the held vertex's own. It then walks the wrapper's child ids with
 * VertexChildUpdateConsumer and its note child ids with VertexNoteUpdateConsumer. Each of those
 * copies only on an id match.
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

public final class VertexUpdateConsumer implements com.annimon.stream.function.Consumer {
    public final VertexDetailActivity activity;
    public final VertexWrapperEntity vertex;

    public VertexUpdateConsumer(VertexDetailActivity activity, VertexWrapperEntity vertex) {
        this.activity = activity;
        this.vertex = vertex;
    }

    @Override
    public final void accept(Object object) {
        VertexDetailActivity activity = this.activity;
        VertexWrapperEntity vertex = this.vertex;
        String vertexId = (String) object;

        String tag = VertexDetailActivity.TAG;
        String id = vertex.id;
        VertexWrapperEntity currentVertex = VertexHelper.lookupWrapperById(activity.org, vertexId);
        // A missing wrapper returns before the self copy, so no child or note child lists of an
        // uncached vertex are walked.
        if (currentVertex == null) {
            LogUtils.log(Log.ERROR, tag, "handleVertexUpdated: a=" + vertexId + " wrapperEntity=" + currentVertex);
            return;
        }

        // Together with the child consumers, this updates the held vertex when it is the updated
        // vertex itself or one of its direct children or note children.
        if (vertexId.equals(vertex.id)) {// 跟新自己
            VertexHelper.copyWrapperFields(currentVertex, vertex, false, true, false);
        }

        List<String> childIdList = currentVertex.childIdList;// 跟新自己的子列表
        // Empty lists skip building a stream.
        if (CollectionUtils.isNotEmpty(childIdList)) {//如果有子列表， 则遍历子列表
            Stream.of(childIdList)
                    .forEach(new VertexChildUpdateConsumer(activity, vertex));
        }

        List<String> noteChildIdList = currentVertex.noteChildIdList;
        if (CollectionUtils.isNotEmpty(noteChildIdList)) {//如果有子列表， 则遍历子列表
            Stream.of(noteChildIdList)
                    .forEach(new VertexNoteUpdateConsumer(activity, vertex));
        }
    }
}
