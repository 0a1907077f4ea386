/*
 * A fastjson TypeReference for CommandExecuteResponseSuccessDataEntity of PureVertexEntity,
 * created per item in executeCommandListAsync; its CommandCache argument is not stored.
 */
package app.command.cache;

import com.alibaba.fastjson.TypeReference;
import com.selvotra.data.center.command.model.response.CommandExecuteResponseSuccessDataEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

public class VertexSuccessDataType extends TypeReference<CommandExecuteResponseSuccessDataEntity<PureVertexEntity>> {

    public VertexSuccessDataType(CommandCache commandCache) {}

}
