/*
 * Renders a RealmList as text by joining each element's toString with commas inside square
 * brackets.
 */
package com.selvotra.data.center.database.realm.utils;

import com.annimon.stream.Stream;
import com.selvotra.utils.ObjectUtils;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmPrintHelper {
    /**
     * 打印RealmList
     */
    public static <T extends RealmObject> String printRealmList(RealmList<T> list) {
        StringBuilder buffer = new StringBuilder();
        buffer.append("[");
        if (ObjectUtils.isNotEmpty(list)) {
            Stream.of(list)
                    .forEach(object -> {
                        buffer.append(object.toString()).append(",");
                    });
            // Drops the comma after the last element. It runs only when elements were appended, so
            // two elements x and y give [x,y] and an empty list gives [].
            buffer.deleteCharAt(buffer.length() - 1);
        }
        buffer.append("]");
        return buffer.toString();
    }
}
