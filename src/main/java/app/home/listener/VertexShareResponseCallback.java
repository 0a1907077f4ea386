/*
 * Captures the generic type CommonResponseBody<CommandExecuteVertexShareResponseEntity> in a
 * fastjson TypeReference subclass so that a parser can read it at runtime. The activity is not
 * kept.
 */
package app.home.listener;

import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.command.model.response.CommandExecuteVertexShareResponseEntity;
import com.selvotra.mind.module.home.view.HomeActivity;

public class VertexShareResponseCallback  extends com.alibaba.fastjson.TypeReference<CommonResponseBody<CommandExecuteVertexShareResponseEntity>> {
  public VertexShareResponseCallback(HomeActivity homeActivity) {
    super();
  }
}
