/*
 * Fastjson type token for parsing JSON into a map of string keys to objects.
 */
package app.vertex.cache;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

public class ObjectMapTypeReference extends TypeReference<Map<String, Object>> {
}
