/*
 * Stateless Consumer that converts each PureVertexEntity into a wrapper with
 * fromPureVertexWithNames and stores it with putInCache, passing false.
 */
package app.main.presenter.callback;

import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import app.vertex.cache.VertexHelper;

public final class PureVertexSaver implements Consumer {
    /**
     * A single shared instance is enough because the class holds no state.
     */
    public static final PureVertexSaver INSTANCE = new PureVertexSaver();

    @Override
    public final void accept(Object obj) {
        PureVertexEntity pureVertexEntity = (PureVertexEntity) obj;
        int i = CategoryVertexFetcher.pageSize;
        VertexHelper.putInCache(VertexHelper.fromPureVertexWithNames(pureVertexEntity), false);
    }
}
