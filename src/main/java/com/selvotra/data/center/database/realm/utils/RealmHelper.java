/*
 * Two helpers for RealmList fields: one deletes a list's objects from the database and empties the
 * list, the other finds the index of a string value.
 */
package com.selvotra.data.center.database.realm.utils;

import app.core.data.store.db.realm.migration.StringValueEntity;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmHelper {
    /**
     * 将对象从Realm中删除并清空RealmList
     */
    public static <T extends RealmObject> void clearRealmObjectList(RealmList<T> list) {
        // deleteAllFromRealm removes the referenced objects themselves, not just the links, and
        // like any Realm write it must run inside a write transaction.
        if (ObjectUtils.isNotEmpty(list)) {
            list.deleteAllFromRealm();
            list.clear();
        }
    }

    /**
     * Linear scan that returns the first matching index. For values [a, b, a] and target a it
     * returns 0. An empty list or a blank target gives -1.
     */
    public static int getTargetPosition(RealmList<StringValueEntity> list, String targetStr) {
        if (ObjectUtils.isNotEmpty(list)
                && (!StringUtils.isBlank(targetStr))) {
            for (int i = 0; i < list.size(); i++) {
                StringValueEntity realmString = list.get(i);
                if (targetStr.equals(realmString.realmGet$value())) {
                    return i;
                }
            }
        }
        return -1;
    }
}
