/*
 * Captures Map<String, Object> as a fastjson TypeReference for typed parsing.
 */
package app.vertex.list2;

import java.util.Map;

public class VertexAttributeMap extends com.alibaba.fastjson.TypeReference<Map<String, Object>> {
}
