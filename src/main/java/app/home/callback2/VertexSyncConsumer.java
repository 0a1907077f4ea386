/*
 * Stream consumer that converts each PureVertexEntity with VertexHelper.fromPureVertexWithNames
 * and stores the wrapper through VertexHelper.putInCache, passing false; a single stateless
 * INSTANCE is provided.
 */
package app.home.callback2;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.vertex.cache.VertexHelper;

public final class VertexSyncConsumer implements com.annimon.stream.function.Consumer {

    public static final VertexSyncConsumer INSTANCE = new VertexSyncConsumer();

    @Override
    public final void accept(Object t) {
         VertexHelper.putInCache(VertexHelper.fromPureVertexWithNames((PureVertexEntity) t),false);
    }
}
