/*
 * Group type that adds nothing of its own to TargetInfo and inherits all of its state and
 * behaviour.
 */
package app.group.legacy;

import app.event.TargetInfo;

public class LegacyGroupEntity extends TargetInfo {
}
