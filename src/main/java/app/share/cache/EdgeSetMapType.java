/*
 * Captures the generic type Map<String, Set<String>> so fastjson can parse the edge update map
 * with its element types kept.
 */
package app.share.cache;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;
import java.util.Set;

/**
 * 边集映射引用类型
 */
public class EdgeSetMapType extends TypeReference<Map<String, Set<String>>> {
    public EdgeSetMapType(EdgeUpdateCache cache) {
    }
}
