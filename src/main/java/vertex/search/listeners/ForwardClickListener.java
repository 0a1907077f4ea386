/*
 * Moves the search web view one entry forward when its history has one; otherwise the click does
 * nothing. Unlike back, it sets no pendingBack flag.
 */
package vertex.search.listeners;

import android.view.View;

import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

public class ForwardClickListener implements View.OnClickListener {

    private final VertexSearchActivity activity;

    public ForwardClickListener(VertexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VertexSearchActivity context = ForwardClickListener.this.activity;
        if (context.mWebView.canGoForward()) {
            context.mWebView.goForward();
        }
    }
}
