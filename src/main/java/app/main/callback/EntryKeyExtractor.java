/*
 * Stateless stream mapper that turns a Map.Entry into its key cast to String; the shared INSTANCE
 * can be reused.
 */
package app.main.callback;


import java.util.Map;

public final class EntryKeyExtractor implements com.annimon.stream.function.Function {

    public static final EntryKeyExtractor INSTANCE = new EntryKeyExtractor();

    @Override
    public final Object apply(Object value) {
        Map.Entry entry = (Map.Entry) value;
        // Throws ClassCastException if the input is not a Map.Entry or its key is not a String.
        return (String) entry.getKey();
    }
}
