/*
 * Helpers for Realm lists. One deletes a list's objects from the realm and empties the list; the
 * other finds where a string value sits among StringValueEntity entries.
 */
package app.core.data.store.db.realm.util;

import app.core.data.store.db.realm.migration.StringValueEntity;
import app.util2.StringUtils;
import app.util.AppUtils;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RecordCacheUtil {
  public static final int FIRST_INDEX = 0;
  /**
   * Returned by indexOfValue when nothing matches.
   */
  private static final int NULL_INDEX = -1;

  /**
   * 清空数组
   */
  public static <M extends RealmObject> void clearList(RealmList<M> list) {
    boolean did = AppUtils.CollectionUtils.isNotEmpty(list);
    if (did) {
      // deleteAllFromRealm removes the objects from the database and clear then empties the list
      // itself. Realm requires this to run inside a write transaction.
      list.deleteAllFromRealm();
      list.clear();
    }
  }

  public static int indexOfValue(RealmList<StringValueEntity> funcList,
                                 String funcId) {
    // Gives the first matching index, or -1 when the list is empty, funcId is blank or no entry
    // matches. For example, values [a, b, b] with funcId b give 1.
    int i = NULL_INDEX;
    boolean did = AppUtils.CollectionUtils.isNotEmpty(funcList);
    if (did && !StringUtils.isBlank(funcId)) {
      for (int s = 0; s < funcList.size(); s += 1) {
        if (funcId.equals(funcList.get(s).realmGet$value())) {
          i = s;
          break;
        }
      }

    }
    return i;
  }


}
