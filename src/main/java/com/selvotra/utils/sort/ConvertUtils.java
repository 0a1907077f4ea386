/*
 * Turns an ordered list of integer keys into a map from each key to a CustomPair weight that falls
 * by one per position. This is the map shape that SortUtils' KeyComparator reads.
 */
package com.selvotra.utils.sort;

import com.selvotra.utils.ObjectUtils;
import com.selvotra.utils.sort.entity.CustomPair;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConvertUtils {

    /**
     * 转换阈值，用于从列表转换为Map
     */
    public static final long ASSIGN_THRESHOLD = 1000L;

    public static final long CHECK_THRESHOLD = 10000L;

    private ConvertUtils() {

    }

    /**
     * 将List转换Map，分配默认的权重
     *
     * @param keyList Key列表
     * @return Key对应权重的Map
     */
    public static Map<Integer, CustomPair> list2Map(List<Integer> keyList) {
        Map<Integer, CustomPair> keyPriorityMap;
        if (ObjectUtils.isNotEmpty(keyList)) {
            keyPriorityMap = new HashMap<>(keyList.size());
            for (int i = 0; i < keyList.size(); i++) {
                // Keys [7,4,9] give 7→(1000,1000), 4→(999,999) and 9→(998,998). A repeated key
                // ends with the weight of its last position, because put overwrites.
                keyPriorityMap.put(keyList.get(i), new CustomPair(ASSIGN_THRESHOLD - i, ASSIGN_THRESHOLD - i));
            }
        } else {
            // When isNotEmpty is false, the shared immutable empty map is returned, so callers
            // must not put into it.
            keyPriorityMap = Collections.emptyMap();
        }
        return keyPriorityMap;
    }
}
