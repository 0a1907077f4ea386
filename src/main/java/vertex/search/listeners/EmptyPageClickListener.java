/*
 * A click listener whose constructor argument is not kept and whose click does nothing.
 */
package vertex.search.listeners;

import android.view.View;

import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

public class EmptyPageClickListener implements View.OnClickListener {

    public EmptyPageClickListener(VertexSearchActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
