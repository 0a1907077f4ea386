/*
 * Empty subclass of TargetInfo that adds no fields or behavior.
 */
package vertex.detail.link.base;

import app.event.TargetInfo;

public class VertexDetailLinkBase extends TargetInfo {
}
