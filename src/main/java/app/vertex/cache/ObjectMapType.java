/*
 * Fastjson type token for parsing JSON into a Map of String to Object.
 */
package app.vertex.cache;

import java.util.Map;

public class ObjectMapType extends com.alibaba.fastjson.TypeReference<Map<String, Object>> {
}
