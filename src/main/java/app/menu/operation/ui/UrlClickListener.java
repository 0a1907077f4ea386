/*
 * Click handler for one URL entry of a popup: it opens vertex search for the presenter's current
 * vertex with that URL through AppRouter, then closes the popup via presenter.dismissPopup.
 */
package app.menu.operation.ui;

import android.view.View;

import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;

import app.navigation.AppRouter;

public final class UrlClickListener implements View.OnClickListener {
    public final PopupMenu presenter;
    /**
     * Fixed at construction, so each URL row needs its own listener instance.
     */
    public final PureVertexUrlEntity urlEntity;

    public UrlClickListener(PopupMenu presenter, PureVertexUrlEntity urlEntity) {
        this.presenter = presenter;
        this.urlEntity = urlEntity;
    }

    @Override
    public final void onClick(View v) {
        PopupMenu presenter = this.presenter;
        PureVertexUrlEntity urlEntity = this.urlEntity;

        VertexWrapperEntity vertexEntity = presenter.vertexEntity;
        String url = urlEntity.url;
        // The vertex is read from the presenter at click time, not when the listener is created.
        AppRouter.getInstance().openVertexSearch(vertexEntity, url, null);

        presenter.dismissPopup();
    }
}
