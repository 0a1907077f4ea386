/*
 * Adds and removes that check membership first, and return true only when the set changed.
 */
package app.util2;

import java.util.Set;

public class SetUtils {

    public static <E> boolean addIfAbsent(Set<E> set, E e) {
        boolean rst = false;
        if (!set.contains(e)) {
            rst = set.add(e);
        }
        return rst;
    }

    public static <E> boolean removeIfPresent(Set<E> set, E e) {
        boolean rst = false;
        if (set.contains(e)) {
            rst = set.remove(e);
        }
        return rst;
    }

}
