/*
 * Adds nothing to TargetInfo; its inherited toString prints this class's simple name.
 */
package app.model.detail;

import app.event.TargetInfo;

public class DetailedTargetInfo extends TargetInfo {
}
