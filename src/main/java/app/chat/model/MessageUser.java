package app.chat.model;

/**
 * A message author, as returned by ChatMessage.getUser.
 */
public interface MessageUser {

    String getId();

    String getAvatar();
}
