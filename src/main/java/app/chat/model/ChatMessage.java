/*
 * Minimal read-only contract for a chat message: id, author, creation time and text.
 */
package app.chat.model;

import java.util.Date;

public interface ChatMessage {
    String getId();

    MessageUser getUser();

    Date getCreatedAt();

    String getText();
}
