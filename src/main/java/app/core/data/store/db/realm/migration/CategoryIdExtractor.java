package app.core.data.store.db.realm.migration;

import app.vertex.cache.VertexHelper;

import app.db.migration.i0;
import app.db.migration.j_2;

public final class CategoryIdExtractor implements i0.c {

  public static final CategoryIdExtractor INSTANCE = new CategoryIdExtractor();

  @Override
  public final void a(j_2 obj) {
    boolean isRecord = VertexHelper.isRecordType(obj.a("typ"));

    // Example: org "o1" and entityId "o1_c7_x" give "_c7_x", which splits into "", "c7", "x", so
    // categoryId becomes "c7".
    if (isRecord) {
      // entityId 去掉 org 后按 "_" 分段，第二段为 categoryId
      String[] arr =
          obj.a("entityId")
              .replaceFirst(obj.a("org"), "")
              .split("_");

      // With fewer than two segments, "record-unknown" is used.
      obj.c(
          "categoryId",
          arr.length > 1 ? arr[1] : "record-unknown");
    } else {
      obj.c("categoryId", "record-normal");
    }
  }
}
