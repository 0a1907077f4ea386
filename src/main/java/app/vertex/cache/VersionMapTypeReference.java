package app.vertex.cache;

import g.b.b.TypeReference;

import java.util.Map;

/**
 * Subclassing keeps Map<String, Long> as the superclass type argument for parsing.
 */
public class VersionMapTypeReference extends TypeReference<Map<String, Long>> {

  public VersionMapTypeReference(VertexUpdateMapStore owner) {
  }
}
