/*
 * Subclasses TargetInfo without adding any fields, methods or overrides.
 */
package app.personalinfo.base;

import app.event.TargetInfo;

public class PersonalInfoBase extends TargetInfo
{
}
