/*
 * Holds the callback and server response that InsertResultListener later forwards once the local
 * save finishes; the service argument is not stored.
 */
package app.vertex.remote;

import app.net.errors.BaseCallback;

import com.selvotra.common.mvx.model.response.CommonResponse;

public class RemoteSaveResult implements VertexRemoteService.SaveToken {
        public final BaseCallback callback;
        public final CommonResponse response;

        public RemoteSaveResult(VertexRemoteService service, BaseCallback callback, CommonResponse response) {
            this.callback = callback;
            this.response = response;
        }
    }
