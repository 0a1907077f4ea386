/*
 * Declares no members of its own and only extends TargetInfo.
 */
package user.login.base;

import app.event.TargetInfo;

public class LoginBaseModel extends TargetInfo {
}
