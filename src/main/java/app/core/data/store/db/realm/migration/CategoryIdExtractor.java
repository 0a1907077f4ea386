/*
 * Realm schema transform that fills each object's categoryId during migration: record-type objects
 * get the second underscore-separated segment of entityId once the org text is removed, and all
 * other types get record-normal.
 */
package app.core.data.store.db.realm.migration;

import app.vertex.cache.VertexHelper;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public final class CategoryIdExtractor implements RealmObjectSchema.Function {

  public static final CategoryIdExtractor INSTANCE = new CategoryIdExtractor();

  @Override
  public final void apply(DynamicRealmObject obj) {
    boolean isRecord = VertexHelper.isRecordType(obj.getString("typ"));

    if (isRecord) {
      // entityId 去掉 org 后按 "_" 分段，第二段为 categoryId
      String[] arr =
          obj.getString("entityId")
              .replaceFirst(obj.getString("org"), "")
              .split("_");

      // If no underscore remains after the org is removed, split returns one element and
      // record-unknown is stored instead.
      obj.setString(
          "categoryId",
          arr.length > 1 ? arr[1] : "record-unknown");
    } else {
      obj.setString("categoryId", "record-normal");
    }
  }
}
