/*
 * Subclass of TargetInfo that declares no fields or methods.
 */
package app.share.stub.e;

import app.event.TargetInfo;

public class EmptyShareModelA extends TargetInfo {
}
