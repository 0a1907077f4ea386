/*
 * Empty TargetInfo subclass used as the event type posted by the menu callbacks.
 */
package app.menu.event;

import app.event.TargetInfo;

public class MenuEvent extends TargetInfo {
}
