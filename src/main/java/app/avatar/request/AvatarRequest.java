/*
 * Empty subtype of TargetInfo, giving avatar requests their own event type.
 */
package app.avatar.request;

import app.event.TargetInfo;

public class AvatarRequest extends TargetInfo {
}
