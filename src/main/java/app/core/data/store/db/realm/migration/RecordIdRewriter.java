package app.core.data.store.db.realm.migration;

import app.vertex.cache.RecordTypeMap;
import app.vertex.cache.VertexHelper;

import app.db.migration.i0;
import app.db.migration.j_2;

/**
 * Maps each record's old categoryId to its new one and rewrites the org_categoryId part of
 * recordId and entityId to match.
 */
public final class RecordIdRewriter implements i0.c {

  public final IdCategoryRewriter idRewriter;

  public RecordIdRewriter(IdCategoryRewriter idRewriter) {
    this.idRewriter = idRewriter;
  }

  @Override
  public final void a(j_2 obj) {
    boolean isRecord = VertexHelper.isRecordType(obj.a("typ"));
    if (isRecord) {
      String recordId = obj.a("recordId");
      String entityId = obj.a("entityId");
      String org = obj.a("org");
      String oldCategoryId = obj.a("categoryId");
      // 旧 categoryId 映射为新 categoryId，并替换 id 中的 org_categoryId 部分
      String newCategoryId = RecordTypeMap.categoryIdMapping.get(oldCategoryId);
      // Both ids are rewritten with the old and new categoryId pair read above, before categoryId
      // itself is replaced below.
      recordId =
          idRewriter.replaceCategoryPrefix(recordId, org, oldCategoryId, newCategoryId);
      entityId =
          idRewriter.replaceCategoryPrefix(entityId, org, oldCategoryId, newCategoryId);
      obj.c("recordId", recordId);
      obj.c("entityId", entityId);
      obj.c("categoryId", newCategoryId);
    } else {
      obj.c("categoryId", "record-normal");
    }
  }
}
