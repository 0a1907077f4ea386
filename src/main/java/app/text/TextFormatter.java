package app.text;

/**
 * Text for labels: a missing text shows as empty.
 */
public class TextFormatter {

    public static String format(String text) {
        return text == null ? "" : text;
    }
}
