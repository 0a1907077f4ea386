package app.vertex.share.management.listener;

import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.command.model.response.CommandExecuteVertexShareResponseEntity;
import com.selvotra.mind.module.vertex.share.management.view.VertexShareManagementActivity;

import g.b.b.d_2;

/**
 * Adds no members of its own; the activity argument is not kept.
 */
public class ManagementExecuteShareCallback extends d_2<CommonResponseBody<CommandExecuteVertexShareResponseEntity>> {

    public ManagementExecuteShareCallback(VertexShareManagementActivity activity) {

    }

}
