package app.command.holder;

/**
 * Declares only a static volatile instance field.
 */
public class CommandHolder {

    public static volatile CommandHolder instance;
}
