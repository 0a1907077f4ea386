/*
 * Holds the constant key "b"; nothing else is defined here.
 */
package vertex.detail.route.item;

public class RouteKeyB {
    public static final String KEY = "b";
}
