/*
 * Adds each String id it receives, for example from a stream of item ids, to the activity's
 * selection set.
 */
package vertex.subitem.view.listener;

import com.selvotra.mind.module.vertex.subitem.display.view.VertexSubitemDisplayActivity;

public final class ActivityStringConsumer implements com.annimon.stream.function.Consumer {
    public final VertexSubitemDisplayActivity activity;

    public ActivityStringConsumer(VertexSubitemDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        // An element that is not a String fails this cast with a ClassCastException.
        String id = (String) o;
        activity.selectionSet.select(id);
    }
}
