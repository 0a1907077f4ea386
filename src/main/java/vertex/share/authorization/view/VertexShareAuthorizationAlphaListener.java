/*
 * Copies each frame of a float animation onto the alpha of the activity's mask view, so a
 * ValueAnimator can fade the mask in or out.
 */
package vertex.share.authorization.view;

import android.animation.ValueAnimator;

import com.selvotra.mind.module.vertex.share.authorization.view.VertexShareAuthorizationActivity;

public class VertexShareAuthorizationAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final VertexShareAuthorizationActivity activity;

    public VertexShareAuthorizationAlphaListener(VertexShareAuthorizationActivity vertexShareAuthorizationActivity) {
        this.activity = vertexShareAuthorizationActivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, for example one made by ValueAnimator.ofFloat;
        // any other value type fails this cast.
        this.activity.maskView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
