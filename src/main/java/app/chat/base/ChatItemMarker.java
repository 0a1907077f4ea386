/*
 * Declares an empty marker interface that adds no methods to its implementers.
 */
package app.chat.base;

public interface ChatItemMarker {
}
