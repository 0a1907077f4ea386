package app.util2;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.selvotra.data.center.group.model.entity.RealmGroupMemberEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 集合工具类。
 * <p>
 * 编辑, 创建和读取集合。
 */

public class CollectionUtils {

    /**
     * The same helpers reached through an instance.
     */
    public static final CollectionUtils INSTANCE = new CollectionUtils();
    public static final CollectionUtils Companion = INSTANCE;
    public static final CollectionUtils Formatter = INSTANCE;

    /**
     * Empty means null, or an empty collection, map, CharSequence, array or sparse array.
     */
    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isNotEmptyMap(Object obj) {
        return isNotEmpty(obj);
    }

    public static boolean hasItems(Object obj) {
        return isNotEmpty(obj);
    }

    /**
     * A non-null map is returned as it is; null becomes a new empty ConcurrentHashMap.
     */
    public static <K, V> Map<K, V> ensureMap(Map<K, V> map) {
        return map == null ? new ConcurrentHashMap<K, V>() : map;
    }

    /**
     * The items of the list in order, or "null".
     */
    public static String toDisplayString(Collection<?> list) {
        return String.valueOf(list);
    }

    /**
     * The account key "areaCode-number".
     */
    public static String joinKey(String areaCode, String mobileNumOrMail) {
        return areaCode + "-" + mobileNumOrMail;
    }

    /**
     * The cache key of a verification code: the same "areaCode-number" as joinKey.
     */
    public static String buildCacheKey(String areaCode, String mobileNumOrMail) {
        return joinKey(areaCode, mobileNumOrMail);
    }

    /**
     * A picked item counts only when it is there; a null pick keeps the previous one.
     */
    public static boolean isValidItem(Object item) {
        return item != null;
    }

    public static byte[] copyOf(byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Returns the list stored under key, or stores and returns a new empty CopyOnWriteArrayList. A
     * key that is mapped to null returns null, since containsKey is true.
     */
    public static <K, T> List<T> getOrCreateList(Map<K, List<T>> map, K key) {
        List<T> rst;
        if (map.containsKey(key)) {
            rst = map.get(key);
        } else {
            CopyOnWriteArrayList<T> newList = new CopyOnWriteArrayList<>();
            map.put(key, newList);
            rst = newList;
        }
        return rst;
    }

    /**
     * Same rule as getOrCreateList, with a new ConcurrentHashMap as the value.
     */
    public static <K, T, R> Map<T, R> getOrCreateMap(Map<K, Map<T, R>> map, K key) {
        Map<T, R> rst;
        if (map.containsKey(key)) {
            rst = map.get(key);
        } else {
            ConcurrentHashMap<T, R> newMap = new ConcurrentHashMap<>();
            map.put(key, newMap);
            rst = newMap;
        }
        return rst;
    }

    /**
     * A non-null map is returned unchanged. Null becomes a new empty ConcurrentHashMap, which
     * rejects null keys and values.
     */
    public static Map nonNullMap(Map map) {
        if (map == null) {
            //noinspection unchecked
            map = new ConcurrentHashMap();
        }
        return map;
    }

    /**
     * The new set is a plain HashSet with no synchronization, unlike getOrCreateCopyOnWriteSet.
     */
    public static <K, E> Set<E> getOrCreateSet(Map<K, Set<E>> map, K key) {
        Set<E> rst;
        if (map.containsKey(key)) {
            rst = map.get(key);
        } else {
            HashSet<E> newSet = new HashSet<>();
            map.put(key, newSet);
            rst = newSet;
        }
        return rst;
    }

    public static <K, E> Set<E> getOrCreateCopyOnWriteSet(Map<K, Set<E>> map, K key) {
        Set<E> rst;
        if (map.containsKey(key)) {
            rst = map.get(key);
        } else {
            CopyOnWriteArraySet<E> newSet = new CopyOnWriteArraySet<>();
            map.put(key, newSet);
            rst = newSet;
        }
        return rst;
    }

    /**
     * One member row per id, each keyed by groupId and that member id.
     */
    public static List<RealmGroupMemberEntity> toRealmGroupMembers(String groupId, List<String> memberIds) {
        List<RealmGroupMemberEntity> members = new ArrayList<>(memberIds.size());
        for (String memberId : memberIds) {
            RealmGroupMemberEntity member = new RealmGroupMemberEntity();
            member.realmSet$groupId(groupId);
            member.realmSet$memberId(memberId);
            members.add(member);
        }
        return members;
    }
}
