/*
 * Consumer for annimon stream pipelines that turns each PureVertexEntity it receives into a
 * VertexWrapperEntity through VertexHelper, working on behalf of the project fragment given at
 * construction.
 */
package main.project.popup;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.main.project.view.MainProjectFragment;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;

import app.vertex.cache.VertexHelper;

import java.util.Objects;

public final class ProjectVertexMenuConsumer implements com.annimon.stream.function.Consumer {
    public final MainProjectFragment projectFragment;

    public ProjectVertexMenuConsumer(MainProjectFragment projectFragment) {
        this.projectFragment = projectFragment;
    }

    @Override
    public final void accept(Object obj) {
        MainProjectFragment fragment = this.projectFragment;
        // This cast is unchecked, so an element of any other type throws ClassCastException before
        // the fragment check runs.
        PureVertexEntity pureVertexEntity = (PureVertexEntity) obj;
        // A null fragment throws NullPointerException here, so no conversion happens without one.
        Objects.requireNonNull(fragment);

        VertexWrapperEntity wrapperEntity = VertexHelper.fromPureVertex(pureVertexEntity);

        // The popup menu wrapper is built but not used further
        new PopupMenuVertexWrapperEntity("", wrapperEntity);
    }
}
