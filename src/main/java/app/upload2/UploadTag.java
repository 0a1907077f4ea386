/*
 * Marker interface with no members, implemented by UploadRequester.
 */
package app.upload2;

public interface UploadTag {
}
