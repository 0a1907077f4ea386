package app.core.feature.main.vertex.save;

import android.util.Log;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.utils.LogUtils;

import app.rxutil.task.Task;
import app.vertex.cache.PureVertexCache;
import app.vertex.cache.VertexHelper;

import java.util.List;

/**
 * Puts the vertices a request returned into the local caches, then tells the handler.
 */
public class SaveVertexListTask extends Task<Void> {
    public final List list;
    public final SaveCallback handler;

    public interface SaveCallback {
        void onSaved(List<PureVertexEntity> list);
    }

    public SaveVertexListTask(List list, SaveCallback handler) {
        this.list = list;
        this.handler = handler;
    }

    @Override
    public void execute() {
        if (list == null) {
            return;
        }
        for (Object item : list) {
            PureVertexEntity entity = (PureVertexEntity) item;
            PureVertexCache.getInstance().putVertex(entity);
            VertexHelper.update(VertexHelper.convert(entity));
        }
        LogUtils.log(Log.INFO, VertexSaveConstants.TAG, "saveVertexList: list=" + list);
    }

    @Override
    public void cancel() {
        handler.onSaved(list);
    }
}
