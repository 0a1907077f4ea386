/*
 * Stateless shared function that turns a map entry into its PureVertexEntity value, so Stream.of
 * over a vertex map yields vertices.
 */
package app.vertex.cache;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import com.annimon.stream.function.Function;

import java.util.Map;

public final class EntryValueMapper implements Function {
    public static final EntryValueMapper INSTANCE = new EntryValueMapper();

    @Override
    public final Object apply(Object obj) {
        // Any element that is not a Map.Entry throws ClassCastException here.
        Map.Entry<String, PureVertexEntity> entry = (Map.Entry<String, PureVertexEntity>) obj;
        PureVertexEntity val = entry.getValue();
        return val;
    }
}
