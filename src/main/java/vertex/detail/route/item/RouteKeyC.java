/*
 * Holds the key "c", which RouteItemConsumer uses as its log tag.
 */
package vertex.detail.route.item;

public class RouteKeyC {
    public static final String KEY = "c";
}
