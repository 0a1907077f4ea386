/*
 * A stateless mapping function that returns the value string of a StringValueEntity; the shared
 * INSTANCE can serve every call.
 */
package app.vertex.sync2;

import app.core.data.store.db.realm.migration.StringValueEntity;

public final class NoteChildValueExtractor implements com.annimon.stream.function.Function {


    public static final NoteChildValueExtractor INSTANCE = new NoteChildValueExtractor();

    @Override
    public final Object apply(final Object item) {
        String value = ((StringValueEntity) item).realmGet$value();
        return value;
    }
}
