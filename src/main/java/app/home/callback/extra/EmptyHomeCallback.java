/*
 * Subclasses TargetInfo without adding or overriding any members.
 */
package app.home.callback.extra;

import app.event.TargetInfo;

public class EmptyHomeCallback extends TargetInfo {
}
