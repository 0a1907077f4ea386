/*
 * Subclass of TargetInfo that adds no fields or methods of its own.
 */
package app.settings.base;

import app.event.TargetInfo;

public class FontSettingsBase extends TargetInfo {

}
