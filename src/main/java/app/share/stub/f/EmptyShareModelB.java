/*
 * Subclass of TargetInfo that declares no fields or methods.
 */
package app.share.stub.f;

import app.event.TargetInfo;

public class EmptyShareModelB extends TargetInfo {
}
