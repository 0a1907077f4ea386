/*
 * Marker subclass of TargetInfo posted on EventBus, so subscribers can pick out project events by
 * class.
 */
package app.project.event;

import app.event.TargetInfo;

public class ProjectEvent extends TargetInfo {
}
