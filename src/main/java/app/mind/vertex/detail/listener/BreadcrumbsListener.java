package app.mind.vertex.detail.listener;

import com.selvotra.awesome.view.widget.navigation.BreadcrumbsView;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * Marks the breadcrumb trail of the detail screen; BreadcrumbsView shows the vertex of a selected tab through activity.
 */
public class BreadcrumbsListener implements BreadcrumbsView.TabListener {
    public final VertexDetailActivity activity;

    public BreadcrumbsListener(VertexDetailActivity activity) {
        this.activity = activity;
    }
}
