package app.vertex.cache;

import app.util.AppUtils;

public class VertexApiUrls {

  public static final String INCREMENT_OWNER_DATA =
      AppUtils.buildApiUrl("api/vertex/v1/incrementOwnerData");
  /**
   * resolveCategory treats only URLs containing "incrementForeignData" as foreign, so renaming
   * this path changes the category.
   */
  public static final String INCREMENT_FOREIGN_DATA =
      AppUtils.buildApiUrl("api/vertex/v1/incrementForeignData");
  public static final String INCREMENT_GROUP_DATA =
      AppUtils.buildApiUrl("api/vertex/v2/incrementGroupData");
  public static final String REPORT_VERTEX =
      AppUtils.buildApiUrl("api/vertex/v1/reportVertex");

  // The same addresses under the names the registry and the screens use.
  public static final String INCREMENT_OWNER_DATA_URL = INCREMENT_OWNER_DATA;
  public static final String INCREMENT_FOREIGN_DATA_URL = INCREMENT_FOREIGN_DATA;
  /** Group vertex increments; GroupVersionFetcher serves it. */
  public static final String INCREMENT_GROUP_VERSION_URL = INCREMENT_GROUP_DATA;
  public static final String REPORT_VERTEX_URL = REPORT_VERTEX;
}
