/*
 * Stream consumer run for each vertex id: it looks up the wrapper for that id using the string
 * held in sourceRef and passes it to the activity's setVertexDescription with the captured
 * vertex's id and the string "1". sourceRef is read on every call, so if it changes between items,
 * later lookups use the new value.
 */
package app.main.callback;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.view.MainActivity;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import app.vertex.cache.VertexHelper;

public final class VertexReferenceConsumer implements com.annimon.stream.function.Consumer {
    public final MainActivity activity;

    public final PureVertexEntity vertex;

    /**
     * Must hold a String, the first argument of lookupWrapperById; any other type throws
     * ClassCastException.
     */
    public final AtomicReference sourceRef;

    public VertexReferenceConsumer(MainActivity mainActivity, AtomicReference atomicReference, PureVertexEntity pureVertexEntity) {
        this.activity = mainActivity;
        this.sourceRef = atomicReference;
        this.vertex = pureVertexEntity;
    }

    @Override
    public final void accept(Object value) {
        MainActivity mainActivity = this.activity;
        AtomicReference atomicReference = this.sourceRef;
        PureVertexEntity pureVertexEntity = this.vertex;
        String id = (String) value;
        Objects.requireNonNull(mainActivity);
        mainActivity.setVertexDescription(VertexHelper.lookupWrapperById((String) atomicReference.get(), id), pureVertexEntity.id, "1");
    }
}
