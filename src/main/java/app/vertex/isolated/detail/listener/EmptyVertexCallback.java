/*
 * A span listener for the isolated vertex detail screen that ignores every event: the constructor
 * drops the activity, and both the long-press and the click callback return at once without
 * touching any state.
 */
package app.vertex.isolated.detail.listener;

import android.text.Spannable;

import app.text.span.LongClickSpan;
import app.mind.text.compose.VertexSpanBuilder;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.isolated.detail.view.VertexIsolatedDetailActivity;

public class EmptyVertexCallback implements VertexSpanBuilder.SpanListener {

    /**
     * The activity argument is not stored, so this callback keeps no reference to the screen.
     */
    public EmptyVertexCallback(VertexIsolatedDetailActivity activity) {
    }

    @Override
    public void onLongClick(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity fromEntity, Spannable spannable, LongClickSpan.LongClickArea area, boolean multiMode, boolean selfReference, boolean forcePopup) {
    }

    @Override
    public void onClick2(VertexWrapperEntity vertexWrapperEntity, VertexWrapperEntity fromEntity, Spannable spannable, boolean selfReference) {
    }
}
