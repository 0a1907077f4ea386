/*
 * Captures ArraySet<String> as a generic type so fastjson can parse the cached foreign edge list.
 */
package app.share.cache;

import android.util.ArraySet;

import com.alibaba.fastjson.TypeReference;

/**
 * 外来边集元素引用类型
 */
public class ForeignEdgeSetType extends TypeReference<ArraySet<String>> {
    public ForeignEdgeSetType(ForeignEdgeCache cache) {
    }
}
