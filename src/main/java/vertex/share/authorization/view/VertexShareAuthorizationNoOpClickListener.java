/*
 * Click listener that does nothing, and the activity argument is not kept. Setting it on a view
 * makes that view clickable, so taps are consumed there.
 */
package vertex.share.authorization.view;

import android.view.View;

import com.selvotra.mind.module.vertex.share.authorization.view.VertexShareAuthorizationActivity;

public class VertexShareAuthorizationNoOpClickListener implements View.OnClickListener {
    public VertexShareAuthorizationNoOpClickListener(VertexShareAuthorizationActivity vertexShareAuthorizationActivity) {
    }

    @Override
    public void onClick(View view) {
    }
}
