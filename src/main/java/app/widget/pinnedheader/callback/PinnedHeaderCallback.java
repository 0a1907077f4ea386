/*
 * Marker interface with no methods; implementing it adds no obligations.
 */
package app.widget.pinnedheader.callback;

public interface PinnedHeaderCallback {
}
