// Stand-in for chatkit (com.stfalcon.chatkit.commons.ImageLoader).
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * Loads an image (an avatar, a picture in a message) into a view; the app brings its own loader.
 */
public interface ImageLoader {

    void loadImage(ImageView imageView, @Nullable String url, @Nullable Object payload);
}
