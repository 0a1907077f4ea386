/*
 * Subclass of TargetInfo that adds no fields or methods of its own.
 */
package app.vertex.follow.base;

import app.event.TargetInfo;

public class PelbeTixBase extends TargetInfo {
}
