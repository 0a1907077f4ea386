/*
 * Click handler that closes the vertex edit screen by calling finish on the activity it holds,
 * with no checks or saves first.
 */
package app.vertex.edit.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.edit.view.VertexEditActivity;

public class FinishActivityClickListener implements View.OnClickListener {
    public final VertexEditActivity activity;

    public FinishActivityClickListener(VertexEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
