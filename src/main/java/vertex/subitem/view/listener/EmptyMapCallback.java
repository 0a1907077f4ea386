/*
 * Subclassing fastjson's TypeReference records Map<String, Object> as the target type, so JSON can
 * be parsed into that generic map.
 */
package vertex.subitem.view.listener;

import com.selvotra.mind.module.vertex.subitem.display.view.VertexSubitemDisplayActivity;

import java.util.Map;

public class EmptyMapCallback extends com.alibaba.fastjson.TypeReference<Map<String, Object>> {
  public EmptyMapCallback(VertexSubitemDisplayActivity activity) {
  }
}
