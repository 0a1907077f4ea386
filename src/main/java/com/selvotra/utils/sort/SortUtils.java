/*
 * Builds sorted copies of maps, ordered either by an external key-weight map through KeyComparator
 * or by the maps' own values. Each method fills a new TreeMap or TreeSet from its input and
 * returns it. The value comparators return 1 on ties and KeyComparator never returns 0, so
 * equal-ranked keys or entries are never merged.
 */
package com.selvotra.utils.sort;

import com.selvotra.utils.sort.entity.CustomPair;

import java.util.Comparator;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class SortUtils {


    private SortUtils() {
    }

    /**
     * @param keySortMap Key权重Map
     * @param targetMap  待排序的Map
     */
    public static <K extends Integer, V> Map<K, V> sortMapByMap(Map<Integer, CustomPair> keySortMap, Map<K, V> targetMap) {
        // 权重比较器
        KeyComparator keyComparator = new KeyComparator(keySortMap);
        // Keys with a higher first weight come first. Keys absent from keySortMap end up after
        // every weighted key.
        TreeMap<K, V> treeMap = new TreeMap<K, V>(keyComparator);
        treeMap.putAll(targetMap);
        return treeMap;
    }

    /**
     * Orders entries by ascending value. A tie returns 1, so entries with equal values are all
     * kept and follow the order in which addAll meets them.
     */
    public static <K, V extends Comparable<? super V>> SortedSet<Map.Entry<K, V>> entriesSortedByValues(Map<K, V> map) {
        SortedSet<Map.Entry<K, V>> sortedEntries = new TreeSet<Map.Entry<K, V>>(
                new Comparator<Map.Entry<K, V>>() {
                    @Override
                    public int compare(Map.Entry<K, V> e1, Map.Entry<K, V> e2) {
                        int res = e1.getValue().compareTo(e2.getValue());
                        return res != 0 ? res : 1;
                    }
                });
        sortedEntries.addAll(map.entrySet());
        return sortedEntries;
    }

    /**
     * The comparator looks up both keys in the captured input map, so it ranks keys by their
     * values in that map, not in the new sorted map.
     */
    public static <K, V extends Comparable<? super V>> SortedMap<K, V> sortMapByValues(final Map<K, V> map) {
        SortedMap<K, V> sortedMap = new TreeMap<K, V>(
                new Comparator<K>() {
                    @Override
                    public int compare(K e1, K e2) {
                        int res = map.get(e1).compareTo(map.get(e2));
                        // Ties return 1 so that keys with equal values are all kept. As a result,
                        // lookups by key on this map cannot find an entry; iterate it instead.
                        return res != 0 ? res : 1;
                    }
                });
        sortedMap.putAll(map);
        return sortedMap;
    }

    /**
     * 该比较器用于对Key权重Map进行降序处理
     */
    static class KeyComparator implements Comparator<Integer> {
        /**
         * The weight map is held as given and read on every compare.
         */
        private Map<Integer, CustomPair> base;

        public KeyComparator(Map<Integer,CustomPair> base) {
            this.base = base;
        }

        @Override
        public int compare(Integer a, Integer b) {
            CustomPair aVal = base.get(a);
            CustomPair bVal = base.get(b);
            // A key with no weight sorts after the other key. When both keys are missing, the
            // result is 1.
            if(aVal == null) {
                return 1;
            }
            if(bVal == null){
                return -1;
            }
            if(bVal.first - aVal.first <= 0) {
                return -1;
            } else {
                return 1;
            }
        }
    }
}
