/*
 * Stream consumer that shows each VertexWrapperEntity on the home activity, passing the activity's
 * displayFlag as the second argument.
 */
package app.home.listener;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.home.view.HomeActivity;

public final class VertexWrapperFlagConsumer
        implements com.annimon.stream.function.Consumer {
    public final HomeActivity activity;
    @Override
    public final void accept(Object obj) {
        // displayFlag is read at each accept, so items consumed after the flag changes use the new
        // value.
        activity.showVertex(null,
                activity.displayFlag,
                (VertexWrapperEntity)obj,
                false,
                true,
                false,
                null);
    }
    public VertexWrapperFlagConsumer(HomeActivity activity) {
        this.activity = activity;
    }
}
