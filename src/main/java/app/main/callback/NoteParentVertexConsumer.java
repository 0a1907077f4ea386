package app.main.callback;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.view.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

import app.vertex.cache.VertexHelper;

/**
 * Links one note parent id to the vertex, using the org held in the shared reference.
 */
public final class NoteParentVertexConsumer implements com.annimon.stream.function.Consumer {

    public final MainActivity activity;
    public final AtomicReference parentRef;
    public final PureVertexEntity vertexEntity;

    public NoteParentVertexConsumer(MainActivity mainActivity, AtomicReference atomicReference, PureVertexEntity pureVertexEntity) {
        this.activity = mainActivity;
        this.parentRef = atomicReference;
        this.vertexEntity = pureVertexEntity;
    }

    @Override
    public final void accept(Object obj) {
        String parentId = (String) obj;
        // The org must already be in parentRef, which VertexDetailConsumer sets first. "1" matches
        // what it passes for note children.
        activity.updateVertexParent(VertexHelper.buildVertexKey((String) parentRef.get(), parentId), vertexEntity.id, "1");
    }
}
