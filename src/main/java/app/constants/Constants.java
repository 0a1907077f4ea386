/*
 * Holds the name used in UploadTask's not-initialized error message.
 */
package app.constants;

public class Constants {

    public static final String NAME = "a";
}
