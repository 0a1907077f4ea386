package app.chat.model;

/**
 * Groups messages of type MESSAGE under one id with a known size.
 */
public interface MessageGroup<MESSAGE extends ChatMessage> {

    /**
     * Returns message group id
     *
     * @return unique id as {@code String} message group.
     */
    public String getGroupId();

    /**
     * Returns the group size
     *
     * @return group size
     */
    public int getGroupSize();

}
