/*
 * Holds the log tag that ItemCollector uses and the search callback type.
 */
package model.task;

public class VertexIsolatedSearchConverter {

  public static final String TAG = "d";

  public interface SearchCallback {

  }
}
