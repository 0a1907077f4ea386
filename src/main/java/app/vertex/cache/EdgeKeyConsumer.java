/*
 * Consumer that starts a path search for each map entry's key; SearchPathTask hands it the org's
 * childMap entries.
 */
package app.vertex.cache;

import com.annimon.stream.function.Consumer;

import java.util.Map;

public final class EdgeKeyConsumer implements Consumer {
    public final String id;

    public EdgeKeyConsumer(String id) {
        this.id = id;
    }

    @Override
    public final void accept(Object obj) {
        // The stored string goes in as the org argument; the result is dropped, but findPaths has
        // already stored it in its cache.
        PathFinder.findPaths(id, (String) ((Map.Entry<?,?>) obj).getKey());
    }
}
