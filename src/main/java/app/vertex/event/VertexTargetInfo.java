package app.vertex.event;

import app.event.TargetInfo;

/**
 * Marker subtype of TargetInfo for the vertex events the edge list adapter posts.
 */
public class VertexTargetInfo extends TargetInfo {
}
