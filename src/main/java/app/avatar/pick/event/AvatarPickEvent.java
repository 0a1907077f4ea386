package app.avatar.pick.event;

import app.event.TargetInfo;

/**
 * Adds no fields of its own; it carries the chosen avatar source (camera or album).
 */
public class AvatarPickEvent extends TargetInfo {
}
