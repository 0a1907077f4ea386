/*
 * Converts each PureVertexUrlEntity it receives into a new RealmVertexUrlEntity with the same url
 * and urlName, and appends it to the list given at construction. updateVertexUrls builds the
 * request's vertexUrls this way.
 */
package vertex.cache;

import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;

import io.realm.RealmList;

public final class PureUrlToRealmConverter implements com.annimon.stream.function.Consumer {
    public final RealmList target;

    public PureUrlToRealmConverter(RealmList target) {
        this.target = target;
    }

    @Override
    public final void accept(Object it) {
        RealmList target = this.target;
        PureVertexUrlEntity pureVertexUrlEntity = (PureVertexUrlEntity) it;
        target.add(new RealmVertexUrlEntity(pureVertexUrlEntity.url, pureVertexUrlEntity.urlName));
    }
}
