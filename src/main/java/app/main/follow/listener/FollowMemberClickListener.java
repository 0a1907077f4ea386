/*
 * Click handler for a member entry in a follow-list row that picks its action from the stored key.
 * A project key turns the address-book entry into a project member item and posts it as JSON on
 * the default EventBus; any other key opens the user display screen through the app router.
 */
package app.main.follow.listener;

import android.view.View;

import app.event.TargetInfo;
import app.navigation.AppRouter;
import app.project.event.ProjectEvent;
import app.vertex.cache.VertexHelper;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.main.follow.adapter.MainFollowItemAdapter;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

import project.member.add.util.ProjectMemberUtils;

public class FollowMemberClickListener implements View.OnClickListener {
    public final MainFollowItemAdapter adapter;

    public final AddressBookEntity entity;

    public final String key;

    public FollowMemberClickListener(MainFollowItemAdapter adapter, AddressBookEntity entity, String key) {
        this.adapter = adapter;
        this.entity = entity;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // The key decides both the branch and what goes with it: it is passed into the member item
        // on the project path and to the router otherwise.
        if (VertexHelper.isProjectId(key)) {
            ProjectMemberItem item = ProjectMemberUtils.toProjectMemberItem(entity, key);
            TargetInfo event = new ProjectEvent();
            event.target = 123136;
            event.type = 122883;
            event.data = com.alibaba.fastjson.JSON.toJSONString(item);
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        } else {
            // Both boolean options are passed as false on this path.
            AppRouter.getInstance().openEdgeUserDisplay(entity, key, false, false);
        }
    }
}
