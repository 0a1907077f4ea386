/*
 * Steps the search web view back one entry when it has history; otherwise the click does nothing.
 */
package vertex.search.listeners;

import android.view.View;

import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

public class BackClickListener implements View.OnClickListener {

    private final VertexSearchActivity activity;

    public BackClickListener(VertexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mWebView.canGoBack()) {
            // The flag is set before goBack so that onPageFinished sees it for the page this back
            // step loads.
            activity.pendingBack = true;
            activity.mWebView.goBack();
        }
    }
}
