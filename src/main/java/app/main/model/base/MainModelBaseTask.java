/*
 * Empty subclass of TargetInfo; it declares no fields or methods of its own.
 */
package app.main.model.base;

import app.event.TargetInfo;

public class MainModelBaseTask extends TargetInfo {
}
