/*
 * Raw-typed concrete subclass of AbstractCallback that adds no members.
 */
package app.upload2;

import app.callback.AbstractCallback;

public class UploadBaseCallback extends AbstractCallback {

}
