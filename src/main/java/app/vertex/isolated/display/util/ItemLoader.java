/*
 * Consumer that turns one vertex id into a display item and appends it to a list the caller
 * supplies. For each id it looks up the org's group map in the shared PureVertexCache and stores
 * the entity found there on a new item.
 */
package app.vertex.isolated.display.util;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.vertex.isolated.display.model.entity.VertexIsolatedDisplayItem;

import app.vertex.cache.PureVertexCache;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ItemLoader implements com.annimon.stream.function.Consumer {

    public final String orgId;
    /**
     * The list is appended to in place, so the caller owns it and reads the results from it.
     */
    public final List items;

    public ItemLoader(String orgId, List items) {
        this.orgId = orgId;
        this.items = items;
    }

    @Override
    public void accept(Object o) {
        String vertexId = (String) o;
        String orgId = this.orgId;
        PureVertexCache cache = PureVertexCache.getInstance();
        java.util.Map<String, PureVertexEntity> group = cache.getGroupMap(orgId);
        // An id absent from the group map still adds an item, and that item's entity is then null.
        PureVertexEntity dbVertex = group.get(vertexId);
        VertexIsolatedDisplayItem item = new VertexIsolatedDisplayItem();
        item.pureVertexEntity = dbVertex;
        this.items.add(item);
    }
}
