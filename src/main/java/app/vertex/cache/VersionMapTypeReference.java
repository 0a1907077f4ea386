/*
 * Fastjson type token for a map of string keys to Long values.
 */
package app.vertex.cache;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

public class VersionMapTypeReference extends TypeReference<Map<String, Long>> {

  public VersionMapTypeReference(VertexUpdateMapStore owner) {
  }
}
