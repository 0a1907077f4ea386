/*
 * Finds the first index of a string in a list, and returns -1 for an empty list, a blank item or
 * no match.
 */
package app.util2;

import java.util.List;

import app.util.AppUtils;

public class ListUtils {

    public static int indexOf(List<String> list, String item) {
        return indexOfString(list, item);
    }

    public static int indexOfString(List<String> list, String item) {
        int rst = -1;
        // A blank item is never searched for, even when the list holds it.
        if (AppUtils.CollectionUtils.isNotEmpty(list) && !StringUtils.isBlank(item)) {
            for (int i = 0; i < list.size(); i++) {
                if (item.equals(list.get(i))) {
                    rst = i;
                    break;
                }
            }
        }
        return rst;
    }

}
