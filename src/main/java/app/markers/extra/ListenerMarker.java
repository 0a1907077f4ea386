/*
 * Declares an empty interface; implementing it adds no methods or state.
 */
package app.markers.extra;

public interface ListenerMarker {
}
