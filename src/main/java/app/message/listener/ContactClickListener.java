/*
 * Opens a contact from a message row. For a member id that is not a project id, it routes to the
 * user display screen. For a project id, it converts the address-book entity into a project member
 * item and broadcasts it over EventBus for a project-side subscriber.
 */
package app.message.listener;

import android.view.View;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.main.message.common.adapter.MainMessageCommonItemAdapter;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

import app.navigation.AppRouter;
import app.project.event.ProjectEvent;
import app.vertex.cache.VertexHelper;
import project.member.add.util.ProjectMemberUtils;
import app.event.TargetInfo;

public class ContactClickListener implements View.OnClickListener {
    public final MainMessageCommonItemAdapter adapter;
    public final AddressBookEntity entity;
    public final String memberId;

    public ContactClickListener(MainMessageCommonItemAdapter adapter, AddressBookEntity entity, String memberId) {
        this.adapter = adapter;
        this.entity = entity;
        this.memberId = memberId;
    }

    @Override
    public void onClick(View v) {
        if (!VertexHelper.isProjectId(memberId)) {
            // Both boolean flags go to the router as false, and the early return keeps the project
            // path from also running.
            AppRouter.getInstance().openEdgeUserDisplay(entity, memberId, false, false);
            return;
        }
        ProjectMemberItem projectMemberItem = ProjectMemberUtils.toProjectMemberItem(entity, memberId);
        TargetInfo event = new ProjectEvent();
        event.target = 123136;
        event.type = 122883;
        // The member item is serialized with fastjson, so subscribers receive a string and must
        // parse it back.
        event.data = com.alibaba.fastjson.JSON.toJSONString(projectMemberItem);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}
