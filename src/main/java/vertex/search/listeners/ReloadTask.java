/*
 * A debounced step that reloads the current page after clearing the error state.
 */
package vertex.search.listeners;

import android.view.View;

import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

import app.rxutil.task.Step;

public class ReloadTask extends Step<Void> {

    private final VertexSearchActivity activity;

    public ReloadTask(VertexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // Unlocks the title that VertexWebViewClient.onReceivedError locks.
        activity.mLockTitle = false;
        // ViewStub.setVisibility also applies to the view inflated from the stub, so this hides
        // the error placeholder once it exists.
        activity.mEmptyViewStub.setVisibility(View.GONE);
        activity.mWebView.reload();
    }
}
