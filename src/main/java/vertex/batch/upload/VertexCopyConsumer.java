/*
 * Copies each PureVertexEntity it receives into a new entity with a fresh id taken from
 * CacheManager, then appends the copy to a shared list. Owner, env, type, data and the timestamp
 * come from the constructor and are the same for every copy, while org, creator and name come from
 * the source entity.
 */
package vertex.batch.upload;

import app.cache.disk.CacheManager;
import app.util2.StringUtils;
import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.util.List;

/**
 * <p>复制 Vertex 并加入列表
 *
 */
public final class VertexCopyConsumer implements Consumer {
    public final String owner;
    public final String env;
    public final String type;
    public final String data;
    public final long createTime;
    public final List list;

    @Override
    public final void accept(Object v) {
        String owner = this.owner;
        String env = this.env;
        String typ = this.type;
        String data = this.data;
        long createTime = this.createTime;
        List list = this.list;
        // The cast is unchecked, so an element that is not a PureVertexEntity throws
        // ClassCastException.
        PureVertexEntity origin = (PureVertexEntity)v;
        PureVertexEntity entity = new PureVertexEntity();
        // A blank id throws IllegalArgumentException before anything is added, so copies made for
        // earlier elements stay in the list.
        String id = CacheManager.getInstance().takeId();
        if (StringUtils.isBlank(id)) {
            throw new IllegalArgumentException(" id should not be null!");
        }

        entity.id = id;
        entity.owner = owner;
        entity.org = origin.org;
        entity.creator = origin.creator;
        entity.env = env;
        entity.name = origin.name;
        entity.typ = typ;
        entity.data = data;
        entity.createTime = createTime;
        // updateTime is set equal to createTime, so both fields hold the same value on every copy.
        entity.updateTime = createTime;
        list.add(entity);
    }

    public VertexCopyConsumer(String owner, String env, String type, String data, long createTime, List list) {
        this.owner = owner;
        this.env = env;
        this.type = type;
        this.data = data;
        this.createTime = createTime;
        this.list = list;
    }
}
