package app.edge.event;

import app.event.TargetInfo;

/**
 * Marker subtype of TargetInfo for the events the edge batch list posts.
 */
public class EdgeEvent extends TargetInfo {
}
