package app.chat.model;

/**
 * A message author, as returned by Message2.getUser.
 */
public interface MessageUser {

    String getId();

    String getAvatar();
}
