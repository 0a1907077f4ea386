/*
 * Empty subclass of TargetInfo, used as the event type for popup menu operation posts.
 */
package app.menu.operation.event;

import app.event.TargetInfo;

public class OperationEvent extends TargetInfo {
}
