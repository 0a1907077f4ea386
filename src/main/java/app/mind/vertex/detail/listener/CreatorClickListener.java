package app.mind.vertex.detail.listener;

import android.view.View;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;

/**
 * Opens the creator of the shown vertex from the donor line.
 */
public class CreatorClickListener implements View.OnClickListener {
    public final VertexDetailActivity activity;

    public CreatorClickListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VertexDetailActivity.onCreatorClick(activity);
    }
}
