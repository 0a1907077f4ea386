/*
 * Adapts Glide to the photo picker's ImageEngine so the picker can display images. Ordinary photos
 * load with a cross-fade. GIFs are decoded as a bitmap instead of an animation.
 */
package app.avatar.config;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class AvatarImageLoader implements ImageEngine {

    public static AvatarImageLoader instance;

    @Override
    public void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView iv) {
        Glide.with(context)
                .load(uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iv);
    }

    @Override
    public void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView iv) {
        // asBitmap makes Glide decode a single frame, so a GIF shows as a still image.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(iv);
    }
}
