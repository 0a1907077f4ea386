/*
 * Consumer that turns one stack of saved vertex ids into a route item listing the ancestors of
 * targetVertex and appends it to the shared routeItems list. Ids are read from the top of the
 * stack down, and blank ids are skipped. The current vertex's id is also skipped when
 * excludeCurrent is set and currentVertex is not null. Each remaining id is resolved through
 * VertexHelper under rootId, and a route item is added only when more than one vertex remains.
 */
package vertex.detail.route.item;

import android.util.Log;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.detail.route.model.entity.VertexDetailRouteItem;
import com.selvotra.utils.LogUtils;

import app.util2.CollectionUtils;
import com.annimon.stream.function.Consumer;
import app.util2.StringUtils;
import app.vertex.cache.VertexHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public final class RouteItemConsumer implements Consumer {

    public final boolean excludeCurrent;
    public final VertexWrapperEntity currentVertex;
    public final String rootId;
    public final VertexWrapperEntity targetVertex;
    public final List<VertexDetailRouteItem> routeItems;

    public RouteItemConsumer(boolean excludeCurrent, VertexWrapperEntity currentVertex,
                             String rootId, VertexWrapperEntity vertexWrapperEntity,
                             List<VertexDetailRouteItem> routeItems) {
        this.excludeCurrent = excludeCurrent;
        this.currentVertex = currentVertex;
        this.rootId = rootId;
        this.targetVertex = vertexWrapperEntity;
        this.routeItems = routeItems;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void accept(Object o) {
        // The argument must be a Stack of String ids; any other type fails this cast.
        final Stack<String> ids = (Stack<String>) o;
        if (CollectionUtils.isNotEmpty(ids)) {
            final int size = ids.size();
            final List<VertexWrapperEntity> ancestorVertexWrapperEntityList = new ArrayList<>(size);
            // walk the stack from top to bottom
            for (int i = size - 1; i >= 0; i--) {
                final String savedId = ids.get(i);
                if (StringUtils.isNotBlank(savedId)) {
                    if (!excludeCurrent || null == currentVertex || !savedId.equals(currentVertex.id)) {
                        final VertexWrapperEntity entity = VertexHelper.lookupWrapperById(rootId, savedId);
                        ancestorVertexWrapperEntityList.add(entity);
                    }
                }
            }
            // A single remaining ancestor adds nothing: pushes a, cur with excludeCurrent on leave
            // only [a].
            if (ancestorVertexWrapperEntityList.size() > 1) {
                final String id = this.targetVertex.id;
                LogUtils.log(Log.VERBOSE, RouteKeyC.KEY, "generateVertexDetailRouteItem: ancestorVertexWrapperEntityList=" + ancestorVertexWrapperEntityList);

                final VertexDetailRouteItem routeItem = new VertexDetailRouteItem();
                routeItem.id = id;
                routeItem.ancestorVertexWrapperEntityList = ancestorVertexWrapperEntityList;

                this.routeItems.add(routeItem);
            }
        }
    }
}
