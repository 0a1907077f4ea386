/*
 * Stream consumer that resolves each plain vertex entity it receives through VertexHelper with
 * names attached. The fragment is stored but not read by accept.
 */
package app.main.common.listener;

import app.vertex.cache.VertexHelper;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.common.view.MainCommonFragment;

public final class VertexEntityConsumer implements com.annimon.stream.function.Consumer {
    public final MainCommonFragment fragment;

    public VertexEntityConsumer(MainCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object input) {
        // Inputs that are not PureVertexEntity fail with a ClassCastException.
        PureVertexEntity entity = (PureVertexEntity) input;
        VertexHelper.fromPureVertexWithNames(entity);
    }
}
