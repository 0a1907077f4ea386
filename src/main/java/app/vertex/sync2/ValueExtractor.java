/*
 * Stateless stream mapper that casts each element to StringValueEntity and returns its value, so
 * one INSTANCE can be shared.
 */
package app.vertex.sync2;

import app.core.data.store.db.realm.migration.StringValueEntity;

public final class ValueExtractor implements com.annimon.stream.function.Function {
    public static final ValueExtractor INSTANCE;
    
    static {
        INSTANCE = new ValueExtractor();
    }
    
    @Override
    public final Object apply(final Object o) {
        final StringValueEntity entity = (StringValueEntity) o;
        return entity.realmGet$value();
    }
}
