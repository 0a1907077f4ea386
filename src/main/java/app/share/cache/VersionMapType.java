/*
 * Captures Map<String, Long> as a generic type so fastjson can parse the stored version map.
 */
package app.share.cache;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

/**
 * 实体分享版本引用类型
 */
public class VersionMapType extends TypeReference<Map<String, Long>> {
    public VersionMapType(VertexShareVersionCache cache) {
    }
}
