/*
 * Receives the result of the local vertex-list load started by VertexRemoteService.handleFailure,
 * logs it, and forwards the server response stored in the token to the stored callback.
 */
package app.vertex.remote;

import android.util.Log;
import app.net.errors.BaseCallback;
import app.vertex.sync2.RealmVertexSync;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.utils.LogUtils;

import java.util.List;

public class InsertResultListener implements RealmVertexSync.VertexListCallback {

        public final VertexRemoteService.SaveToken holder;

        /**
         * The service argument is not stored; only the token is kept.
         */
        public InsertResultListener(VertexRemoteService service, VertexRemoteService.SaveToken holder) {
            this.holder = holder;
        }

        @Override
        public void onResult(boolean result, List<PureVertexEntity> list) {
            LogUtils.log(Log.DEBUG, VertexRemoteService.TAG, "savePureVertexEntityList onInsert: success=" + result);
            VertexRemoteService.SaveToken holder = this.holder;
            if (holder != null) {
                // The holder must be a RemoteSaveResult; any other SaveToken implementation would
                // throw ClassCastException here.
                RemoteSaveResult save = (RemoteSaveResult) holder;
                BaseCallback callback = save.callback;
                if (callback != null) {
                    callback.onSuccess2(save.response);
                }
            }
        }
    }
