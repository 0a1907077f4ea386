package app.vertex.list2;

import java.util.Map;

/**
 * Binds the generic parameter to a String-keyed map of objects.
 */
public class VertexAttributeMap extends g.b.b.d_2<Map<String, Object>> {
}
