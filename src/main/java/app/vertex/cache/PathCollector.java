/*
 * Consumer that resolves each id into a wrapper with VertexHelper.lookupWrapperById under the
 * stored root id and appends the result to the shared list.
 */
package app.vertex.cache;

import com.annimon.stream.function.Consumer;

import java.util.List;

public final class PathCollector implements Consumer {
    public final String rootId;
    public final List paths;

    public PathCollector(String rootId, List paths) {
        this.rootId = rootId;
        this.paths = paths;
    }

    @Override
    public final void accept(Object id) {
        paths.add(VertexHelper.lookupWrapperById(rootId, (String) id));
    }
}
