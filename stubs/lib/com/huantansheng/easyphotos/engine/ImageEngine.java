// Stand-in for EasyPhotos (com.huantansheng.easyphotos.engine.ImageEngine).
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * How the picker shows pictures: the app brings its own image loader.
 */
public interface ImageEngine {

    void loadPhoto(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView);

    /** Shows a GIF as a still picture (its first frame). */
    void loadGifAsBitmap(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView);
}
