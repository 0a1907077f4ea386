/*
 * Consumer that records one link per note-child id, calling RelationCache.addParent with the
 * stored org and vertex id; addRelations feeds it noteChildren.
 */
package app.vertex.cache;

import com.annimon.stream.function.Consumer;

public final class NoteChildLinkConsumer implements Consumer {

    public final RelationCache cache;
    public final String org;
    public final String id;

    public NoteChildLinkConsumer(RelationCache cache, String org, String id) {
        this.cache = cache;
        this.org = org;
        this.id = id;
    }

    @Override
    public final void accept(Object parentId) {
        // The argument, named parentId here, is the note-child id and becomes the key of the
        // parentMap set.
        cache.addParent(org, id, (String) parentId);
    }
}
