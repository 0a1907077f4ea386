/*
 * An empty subclass of TargetInfo that adds no fields or behaviour of its own.
 */
package app.config.base;

import app.event.TargetInfo;

public class ConfigBase extends TargetInfo {
}
