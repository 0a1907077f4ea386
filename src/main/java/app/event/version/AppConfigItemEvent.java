package app.event.version;

import app.event.TargetInfo;

/**
 * Adds no fields of its own; it carries a tapped version of the version history.
 */
public class AppConfigItemEvent extends TargetInfo {
}
