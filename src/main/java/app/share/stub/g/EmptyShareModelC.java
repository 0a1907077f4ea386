/*
 * Subclass of TargetInfo that declares no fields or methods.
 */
package app.share.stub.g;

import app.event.TargetInfo;

public class EmptyShareModelC extends TargetInfo {
}
