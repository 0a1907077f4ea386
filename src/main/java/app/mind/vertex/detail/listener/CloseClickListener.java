package app.mind.vertex.detail.listener;

import android.view.View;
import com.selvotra.mind.module.vertex.detail.view.VertexDetailActivity;
import app.util2.KeyboardUtils;

/**
 * Hides the keyboard from the keyboard bar.
 */
public class CloseClickListener implements View.OnClickListener {
    public final VertexDetailActivity activity;

    public CloseClickListener(VertexDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(activity.keywordEditText);
    }
}
