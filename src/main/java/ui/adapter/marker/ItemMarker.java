package ui.adapter.marker;

/**
 * Marker interface for adapter items.
 */
public interface ItemMarker {

}
