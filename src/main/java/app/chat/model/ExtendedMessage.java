package app.chat.model;

import androidx.annotation.Nullable;

/**
 * Message kinds with extra fields; tips titles and image URLs may be null.
 */
public interface ExtendedMessage extends Message2 {

    public interface TipsMessage extends Message2 {

        @Nullable
        String getTipsTitle();
    }

    public interface ImageMessage extends Message2 {

        @Nullable
        String getImageUrl();
    }
}
