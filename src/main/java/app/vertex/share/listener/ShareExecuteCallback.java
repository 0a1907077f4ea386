/*
 * fastjson TypeReference subclass that captures the full generic type
 * CommonResponseBody<CommandExecuteVertexShareResponseEntity>, so that type can be given when JSON
 * is parsed. The constructor ignores its activity argument.
 */
package app.vertex.share.listener;

import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.command.model.response.CommandExecuteVertexShareResponseEntity;
import com.selvotra.mind.module.vertex.share.view.VertexShareActivity;

import com.alibaba.fastjson.TypeReference;

public class ShareExecuteCallback extends TypeReference<CommonResponseBody<CommandExecuteVertexShareResponseEntity>> {

    public ShareExecuteCallback(VertexShareActivity activity) {

    }

}
