/*
 * Stream consumer bound to one vertex history entity: each received item is taken as a
 * PureVertexUrlEntity, copied by url and name into a new RealmVertexUrlEntity, and appended to
 * that entity's vertexUrls list.
 */
package g.r.e.a.vertex.cache;

import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;

public final class VertexUrlConsumer implements com.annimon.stream.function.Consumer {
    public final RealmVertexHistoryEntity history;

    @Override
    public final void accept(Object item) {
        RealmVertexHistoryEntity entity = this.history;
        // Items of any other type fail this cast.
        PureVertexUrlEntity urlEntity = (PureVertexUrlEntity) item;
        RealmVertexUrlEntity realmUrl = new RealmVertexUrlEntity(urlEntity.url, urlEntity.urlName);
        entity.realmGet$vertexUrls().add(realmUrl);
    }

    public VertexUrlConsumer(RealmVertexHistoryEntity history) {
        this.history = history;
    }
}
