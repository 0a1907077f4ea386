/*
 * Marker subclass of TargetInfo that lets subscribers tell avatar option events apart by class.
 */
package personalinfo.avatar.result.event;

import app.event.TargetInfo;

public class AvatarOptionEvent extends TargetInfo {
}
