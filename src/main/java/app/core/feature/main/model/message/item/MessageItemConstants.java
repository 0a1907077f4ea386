package app.core.feature.main.model.message.item;

/**
 * View type of the message rows of the main screen, as MainMessageItem reports it.
 */
public class MessageItemConstants {
    public static final int ITEM_TYPE = 4;
}
