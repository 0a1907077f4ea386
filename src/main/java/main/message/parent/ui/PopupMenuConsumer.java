/*
 * Converts each pure vertex entity from the stream into a VertexWrapperEntity through
 * VertexHelper, then builds a PopupMenuVertexWrapperEntity from it with an empty string as the
 * first argument.
 */
package main.message.parent.ui;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.message.parent.view.MainMessageParentFragment;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;

import app.vertex.cache.VertexHelper;

import java.util.Objects;

public final class PopupMenuConsumer implements com.annimon.stream.function.Consumer {

    public final MainMessageParentFragment fragment;

    public PopupMenuConsumer(MainMessageParentFragment mainMessageParentFragment) {
        this.fragment = mainMessageParentFragment;
    }

    @Override
    public final void accept(Object obj) {
        MainMessageParentFragment mainMessageParentFragment = this.fragment;
        // Each element must be a PureVertexEntity, otherwise the cast throws ClassCastException.
        PureVertexEntity pureVertexEntity = (PureVertexEntity) obj;
        // A consumer built with a null fragment throws NullPointerException here, before any
        // conversion happens.
        Objects.requireNonNull(mainMessageParentFragment);
        VertexWrapperEntity vertexWrapperEntity = VertexHelper.toWrapperEntity(pureVertexEntity);
        PopupMenuVertexWrapperEntity popupMenuVertexWrapperEntity = new PopupMenuVertexWrapperEntity("", vertexWrapperEntity);
    }
}
