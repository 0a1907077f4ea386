/*
 * Click handler that closes the isolated display screen by finishing its activity.
 */
package app.vertex.isolated.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.isolated.display.view.VertexIsolatedDisplayActivity;

public class BackClickListener implements View.OnClickListener {

    public final VertexIsolatedDisplayActivity activity;

    public BackClickListener(VertexIsolatedDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is saved or posted before finishing.
        this.activity.finish();
    }
}
