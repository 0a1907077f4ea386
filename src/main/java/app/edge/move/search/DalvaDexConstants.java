package app.edge.move.search;

/** Constants for edge move. */
public class DalvaDexConstants {
    /**
     * This is the log tag used by VertexSearchResultConverter. SearchResultCallback below declares
     * no methods and serves only as a type.
     */
    public static final String TAG = "d";

    /** Search result callback. */
    public interface SearchResultCallback {
    }
}
