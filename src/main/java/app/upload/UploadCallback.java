/*
 * Empty interface; UploadTask creates an anonymous instance of it.
 */
package app.upload;

public interface UploadCallback {

}
