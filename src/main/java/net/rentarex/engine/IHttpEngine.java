package net.rentarex.engine;

import app.upload2.UploadTag;

/**
 * The engine NetHelper sends its requests through.
 */
public interface IHttpEngine extends UploadTag {
}
