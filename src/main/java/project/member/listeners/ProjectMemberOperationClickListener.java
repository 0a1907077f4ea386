/*
 * Handles a tap on the add-member or manage-members icon. The add or manage choice is derived from
 * the operation item's type. If the adapter's searchKeyword equals the management-activity tag, it
 * posts a project event with the choice and group id. Otherwise it opens the member management
 * screen through the app router.
 */
package project.member.listeners;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selvotra.mind.module.project.member.adapter.ProjectMemberItemAdapter;
import com.selvotra.mind.module.project.member.management.model.entity.ProjectMemberOperationEntity;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberOperationItem;
import app.navigation.AppRouter;

import org.greenrobot.eventbus.EventBus;

import app.event.TargetInfo;
import app.project.event.ProjectEvent;

/**
 * 点击成员添加或者成员管理图标监听类
 */
public class ProjectMemberOperationClickListener implements View.OnClickListener {
    public final ProjectMemberOperationItem operationItem;
    public final ProjectMemberItemAdapter adapter;

    public ProjectMemberOperationClickListener(ProjectMemberItemAdapter adapter, ProjectMemberOperationItem operationItem) {
        this.adapter = adapter;
        this.operationItem = operationItem;
    }

    @Override
    public void onClick(View v) {
        // Any operationType other than the add string counts as management; equals is called on
        // operationType, so a null type would throw.
        boolean isAddAction = operationItem.operationType
                .equals("project_member_operation_type_add");
        // The constant is on the left of equals, so a null searchKeyword simply takes the router
        // branch.
        if ("tag_project_member_management_activity".equals(adapter.searchKeyword)) {
            TargetInfo event = new ProjectEvent();
            event.target = 123136;
            event.type = 122929;
            // The event data is a ProjectMemberOperationEntity holding the add flag and the
            // adapter's groupId, serialized as JSON.
            event.data = JSON.toJSONString(new ProjectMemberOperationEntity(isAddAction, adapter.groupId));
            EventBus.getDefault().post(event);
        } else {
            // The last two arguments are always opposites: an add tap passes true then false, and
            // a manage tap passes false then true.
            AppRouter.getInstance().openProjectMemberManagement(adapter.groupId, isAddAction, !isAddAction);
        }
    }

}
