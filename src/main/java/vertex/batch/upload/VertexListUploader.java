/*
 * Builds and sends one batch upload from a parent vertex and its children. It makes a new parent
 * entity with a fresh id, copies each child into a list through VertexCopyConsumer, and posts both
 * to the addVertexHistoryList endpoint through DataManager. All of these copies share one
 * timestamp and empty env, typ and data values. The callback is passed on after a cast to
 * SimpleCallback.
 */
package vertex.batch.upload;

import app.cache.disk.CacheManager;
import app.data.center.DataManager;
import app.net.errors.SimpleCallback;
import app.util2.StringUtils;
import com.annimon.stream.Stream;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.request.AddVertexListRequestBody;

import net.rentarex.callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * <p>批量上传 Vertex 历史列表
 *
 */
public class VertexListUploader {
    public static volatile VertexListUploader instance;

    /**
     * Double-checked locking: the volatile field makes sure a thread that sees a non-null instance
     * also sees it fully built.
     */
    public static VertexListUploader getInstance() {
        if (instance == null) {
            synchronized (VertexListUploader.class) {
                if (instance == null) {
                    instance = new VertexListUploader();
                }
            }
        }

        return instance;
    }

    public <T> void addVertexList(PureVertexEntity parentVertex, List<PureVertexEntity> vertexes, ResponseCallback<T> callback) {
        new HashSet();
        List<PureVertexEntity> list = new ArrayList<>();
        // The time is read once, so the parent and every child get the same createTime and
        // updateTime.
        long createTime = System.currentTimeMillis();
        String owner = parentVertex.owner;
        String env = "";
        String typ = "";
        String data = "";
        PureVertexEntity parent = new PureVertexEntity();
        // The parent id is taken before any child id, and a blank one throws before any child is
        // copied or a request is sent.
        String rootId = CacheManager.getInstance().takeId();
        if (StringUtils.isBlank(rootId)) {
            throw new IllegalArgumentException(" vertexId should not be null!");
        }
        parent.id = rootId;
        parent.owner = owner;
        parent.org = parentVertex.org;
        parent.creator = parentVertex.creator;
        parent.env = env;
        parent.name = parentVertex.name;
        parent.typ = typ;
        parent.data = data;
        parent.createTime = createTime;
        parent.updateTime = createTime;
        // Children are copied in stream order, and each takes its own id. If a child's id is
        // blank, the exception ends the call, and no request is sent.
        Stream.of(vertexes).forEach(new VertexCopyConsumer(owner, env, typ, data, createTime, list));
        AddVertexListRequestBody body = new AddVertexListRequestBody();
        body.parent = parent;
        body.list = list;
        // If the given ResponseCallback is not a SimpleCallback, this cast throws
        // ClassCastException after all the ids have been taken.
        DataManager.getInstance().update("api/vertex/v1/addVertexHistoryList", body, (SimpleCallback)callback);
    }
}
