/*
 * Stream consumer that shows each VertexWrapperEntity on the home activity through showVertex,
 * with the second argument always false, unlike VertexWrapperFlagConsumer.
 */
package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.home.view.HomeActivity;

public final class VertexWrapperConsumer
        implements com.annimon.stream.function.Consumer {
    public final HomeActivity activity;
    @Override
    public final void accept(Object obj) {
        // All arguments but the wrapper are fixed, and a non-VertexWrapperEntity input throws
        // ClassCastException.
        activity.showVertex(null,
                false,
                (VertexWrapperEntity)obj,
                false,
                true,
                false,
                null);
    }
    public VertexWrapperConsumer(HomeActivity activity) {
        this.activity = activity;
    }
}
