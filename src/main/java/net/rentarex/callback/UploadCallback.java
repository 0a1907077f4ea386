/*
 * Marks callbacks whose result type must be an UploadResponse, as NetHelper.upload requires.
 */
package net.rentarex.callback;

import com.selvotra.network.operation.helper.response.UploadResponse;

public abstract class UploadCallback<T extends UploadResponse> extends ResponseCallback<T> {

}
