package app.mind.vertex.detail.listener;

import android.view.View;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * The search cancel text empties the keyword field and the keyword results.
 */
public class RefreshClickListener implements View.OnClickListener {
    public final VertexDetailActivity activity;

    public RefreshClickListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.resetKeywordInput();
        activity.clearKeywordResults(null);
    }
}
