/*
 * Declares an empty subclass of TargetInfo that adds no fields or behavior.
 */
package app.notification.event2;

import app.event.TargetInfo;

public class RecordCacheStub extends TargetInfo {
}
