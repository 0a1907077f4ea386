/*
 * Opens the share management screen from an add or remove operation row in the authorization list.
 * The row's operation type decides the mode. The adapter's current vertex wrapper is sent along so
 * that the screen receives the share it should manage.
 */
package vertex.share.authorization.adapter;

import android.view.View;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.vertex.share.authorization.adapter.VertexShareAuthorizationItemAdapter;
import com.selvotra.mind.module.vertex.share.authorization.model.entity.VertexShareAuthorizationOperationItem;

import app.navigation.AppRouter;
import com.alibaba.android.arouter.launcher.ARouter;

public class VertexShareAuthorizationManageClickListener implements View.OnClickListener {
    public final VertexShareAuthorizationItemAdapter adapter;
    public final VertexShareAuthorizationOperationItem operationItem;

    public VertexShareAuthorizationManageClickListener(VertexShareAuthorizationItemAdapter vertexShareAuthorizationItemAdapter, VertexShareAuthorizationOperationItem vertexShareAuthorizationOperationItem) {
        this.adapter = vertexShareAuthorizationItemAdapter;
        this.operationItem = vertexShareAuthorizationOperationItem;
    }

    @Override
    public void onClick(View view) {
        // Any operation type other than the add constant, including the remove constant, yields
        // false.
        boolean willAdd = this.operationItem.operationType.equals("vertex_share_authorization_operation_type_add");
        AppRouter.getInstance();
        VertexWrapperEntity vertexWrapperEntity = this.adapter.vertexWrapper;
        // The route path and both extra keys must match what the management screen reads. The
        // boolean is boxed to be sent as a Serializable extra.
        ARouter.getInstance().build("/vertex/share/management").withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
                .withSerializable("data_will_add_share", willAdd).navigation();
    }
}
