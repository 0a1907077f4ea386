/*
 * Deletes one vertex entity per call, but only when the repository finds no children for a query
 * that carries the vertex's key fields. Before deleting, it loads the plain vertex, evicts it from
 * PureVertexCache, records it in the shared results list and calls
 * RealmVertexSync.clearVertexLists. Only then is the managed entity deleted.
 */
package app.vertex.sync2;

import app.util.AppUtils;
import app.util.text.StringHelper;
import app.vertex.cache.PureVertexCache;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;

import java.util.List;

public final class VertexDeleteConsumer implements com.annimon.stream.function.Consumer {
    public final VertexBatchTask dao;
    public final List results;

    public VertexDeleteConsumer(VertexBatchTask vertexTask, List list) {
        this.dao = vertexTask;
        this.results = list;
    }

    @Override
    public final void accept(Object object) {
        RealmVertexEntity entity = (RealmVertexEntity) object;
        RealmVertexEntity query = new RealmVertexEntity();
        // The query gets a fresh object with only the copied keys, so findChildren is not
        // influenced by the entity's other fields.
        StringHelper.copyVertexKeys(entity, query);
        // delete only when nothing else refers to this vertex
        if (AppUtils.isEmpty(this.dao.repository.findChildren(query))) {
            // The plain vertex has to be loaded while the managed entity still exists, because it
            // cannot be read after deleteFromRealm.
            PureVertexEntity pureVertex = this.dao.repository.loadPureVertex(entity, false);
            PureVertexCache.getInstance().evictVertex(pureVertex);
            this.results.add(pureVertex);
            RealmVertexSync.clearVertexLists(this.dao.repository, entity);
            entity.realmGet$name();
            entity.deleteFromRealm();
        }
    }
}
