/*
 * Glide request listener for authorization-list avatars that empties a text view when the image is
 * ready. The adapter argument is accepted but not stored.
 */
package vertex.share.authorization.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.mind.module.vertex.share.authorization.adapter.VertexShareAuthorizationItemAdapter;

public class VertexShareAuthorizationImageListener implements RequestListener {
    public final AwesomeAlignTextView textView;

    public VertexShareAuthorizationImageListener(VertexShareAuthorizationItemAdapter vertexShareAuthorizationItemAdapter, AwesomeAlignTextView textView2) {
        this.textView = textView2;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        // Returning false after clearing the text lets Glide still place the image on its target.
        this.textView.setText("");
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object obj, Target target, boolean z) {
        // A failed load leaves the text untouched, so it remains visible in place of the image.
        return false;
    }
}
