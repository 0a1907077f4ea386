package vertex.share.authorization.view;

import android.animation.AnimatorListenerAdapter;

import com.selvotra.mind.module.vertex.share.authorization.view.VertexShareAuthorizationActivity;

/**
 * Listens to the mask fade of the share authorization page. The fade needs no end action: the
 * panel state listener clears the expanding flag.
 */
public class VertexShareAuthorizationAnimatorListener extends AnimatorListenerAdapter {

    public final VertexShareAuthorizationActivity activity;

    public VertexShareAuthorizationAnimatorListener(VertexShareAuthorizationActivity activity) {
        this.activity = activity;
    }
}
