/*
 * On any click, asks the activity to go back or collapse through onBackOrCollapse, passing null as
 * its argument; the clicked view itself is not forwarded.
 */
package vertex.search.listeners;

import android.view.View;

import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

public class ClearSearchClickListener implements View.OnClickListener {

    private final VertexSearchActivity activity;

    public ClearSearchClickListener(VertexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VertexSearchActivity context = activity;
        context.onBackOrCollapse(null);
    }
}
