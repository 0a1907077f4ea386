/*
 * Marks address book requests as a kind of TargetInfo, adding no members.
 */
package app.address.event;

import app.event.TargetInfo;

public class AddressBookBaseRequest extends TargetInfo {
}
