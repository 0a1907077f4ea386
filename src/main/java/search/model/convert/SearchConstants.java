package search.model.convert;

/**
 * Shared log tag and callback type for project search.
 */
public class SearchConstants {
    public static final String TAG = "c";

    /**
     * Marker type with no methods; ProjectSearchTask casts it to SearchModelCallback.
     */
    public interface Callback2 {
    }
}
