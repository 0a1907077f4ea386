/*
 * Glide request listener that clears a text view once an image has loaded into its target. Only
 * the text view is kept; the adapter argument is not stored.
 */
package vertex.share.adapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.mind.module.vertex.share.adapter.VertexShareItemAdapter;

public class VertexShareItemImageListener implements RequestListener {
    public final AwesomeAlignTextView textView;

    public VertexShareItemImageListener(VertexShareItemAdapter vertexShareItemAdapter, AwesomeAlignTextView textView2) {
        this.textView = textView2;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, Target target, DataSource dataSource, boolean z) {
        // Clearing the text on success means text shown in that view is removed once the image is
        // there.
        this.textView.setText("");
        // Returning false lets Glide go on and set the resource on its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object obj, Target target, boolean z) {
        // On failure nothing is changed, so the text stays visible, and false leaves Glide's
        // normal failure handling in place.
        return false;
    }
}
