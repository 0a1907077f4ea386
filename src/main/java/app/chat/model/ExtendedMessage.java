/*
 * Groups two message subtypes: a tips message with an optional title and an image message with an
 * optional URL.
 */
package app.chat.model;

import androidx.annotation.Nullable;

public interface ExtendedMessage extends ChatMessage {

    public interface TipsMessage extends ChatMessage {

        @Nullable
        String getTipsTitle();
    }

    public interface ImageMessage extends ChatMessage {

        @Nullable
        String getImageUrl();
    }
}
