/*
 * A Glide listener that empties an aligned text view once the image request delivers its drawable.
 * When the load fails, the text is left as it was.
 */
package project.member.listeners;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.mind.module.project.member.adapter.ProjectMemberItemAdapter;

/**
 * 图片加载完成后清空文本的监听类
 */
public class AlignTextRequestListener implements RequestListener<Drawable> {
    public final AwesomeAlignTextView textView;

    public AlignTextRequestListener(final ProjectMemberItemAdapter adapter, final AwesomeAlignTextView textView) {
        this.textView = textView;
    }

    @Override
    public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target,
                                   final DataSource dataSource, final boolean isFirstResource) {
        // Clearing happens only on success, so any text already in the view stays visible when no
        // image arrives.
        textView.setText("");

        // Returning false lets Glide continue and set the drawable on its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
        // Returning false leaves failure handling to Glide's normal path; the text view is not
        // touched.
        return false;
    }
}
