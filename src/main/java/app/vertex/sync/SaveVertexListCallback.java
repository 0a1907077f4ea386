/*
 * Receives the result of RealmVertexSync.loadAllVertices for saved vertices and only logs its
 * success flag; entityList is ignored.
 */
package app.vertex.sync;

import android.util.Log;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;
import app.vertex.sync2.RealmVertexSync;

import java.util.List;

public class SaveVertexListCallback implements RealmVertexSync.VertexListCallback {

    /**
     * The repository argument is not stored.
     */
    public SaveVertexListCallback(PureVertexRepository repository) {
    }

    @Override
    public void onResult(boolean success, List<PureVertexEntity> entityList) {
        LogUtils.log(Log.DEBUG, PureVertexRepository.TAG9, StringHelper.newBuilderBoolean("savePureVertexEntityList onInsert: success=", success));
    }
}
