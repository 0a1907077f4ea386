/*
 * Realm schema transform that moves record-type objects to new category ids. It maps the stored
 * categoryId through RecordTypeMap, rewrites the org_category part of recordId and entityId
 * through the given IdCategoryRewriter, and then stores the new categoryId. All other types get
 * record-normal.
 */
package app.core.data.store.db.realm.migration;

import app.vertex.cache.RecordTypeMap;
import app.vertex.cache.VertexHelper;

import io.realm.RealmObjectSchema;
import io.realm.DynamicRealmObject;

public final class RecordIdRewriter implements RealmObjectSchema.Function {

  public final IdCategoryRewriter idRewriter;

  public RecordIdRewriter(IdCategoryRewriter idRewriter) {
    this.idRewriter = idRewriter;
  }

  @Override
  public final void apply(DynamicRealmObject obj) {
    boolean isRecord = VertexHelper.isRecordType(obj.getString("typ"));
    if (isRecord) {
      // All four inputs are read into locals before any setString call. Because of this, both
      // rewrites search for the old category, whatever order the writes below happen in.
      String recordId = obj.getString("recordId");
      String entityId = obj.getString("entityId");
      String org = obj.getString("org");
      String oldCategoryId = obj.getString("categoryId");
      // 旧 categoryId 映射为新 categoryId，并替换 id 中的 org_categoryId 部分
      String newCategoryId = RecordTypeMap.categoryIdMapping.get(oldCategoryId);
      // With org "acme" and "c7" mapped to "n2", recordId "acme_c7_1" becomes "acme_n2_1". An id
      // that does not contain "acme_c7" is left unchanged.
      recordId =
          idRewriter.replaceCategoryPrefix(recordId, org, oldCategoryId, newCategoryId);
      entityId =
          idRewriter.replaceCategoryPrefix(entityId, org, oldCategoryId, newCategoryId);
      obj.setString("recordId", recordId);
      obj.setString("entityId", entityId);
      obj.setString("categoryId", newCategoryId);
    } else {
      obj.setString("categoryId", "record-normal");
    }
  }
}
