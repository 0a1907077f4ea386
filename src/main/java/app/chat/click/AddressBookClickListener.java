/*
 * Handles a tap on an address book entry in the chat list and picks one of three destinations from
 * the holder's session id and the list adapter's title. In a project session it posts a project
 * member event on EventBus; otherwise it opens a screen through AppRouter.
 */
package app.chat.click;

import android.view.View;

import app.event.TargetInfo;
import app.project.event.ProjectEvent;
import app.navigation.AppRouter;
import app.vertex.cache.VertexHelper;
import project.member.add.util.ProjectMemberUtils;

import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;

public class AddressBookClickListener implements View.OnClickListener {
    public final ChatMessageViewHolder holder;
    public final AddressBookEntity addressBookEntity;

    public AddressBookClickListener(ChatMessageViewHolder holder, AddressBookEntity addressBookEntity) {
        this.holder = holder;
        this.addressBookEntity = addressBookEntity;
    }

    @Override
    public void onClick(View v) {
        ChatMessageViewHolder holder = this.holder;
        AddressBookEntity addressBookEntity = this.addressBookEntity;
        // For a project session, the entry is converted into a project member item tied to the
        // session id and sent as JSON in the event data, under fixed target and type codes.
        if (VertexHelper.isProjectId(holder.sessionId)) {
            ProjectMemberItem projectMemberItem = ProjectMemberUtils.toProjectMemberItem(addressBookEntity, holder.sessionId);
            TargetInfo targetInfo = new ProjectEvent();
            targetInfo.target = 123136;
            targetInfo.type = 122883;
            targetInfo.data = JSON.toJSONString(projectMemberItem);
            EventBus.getDefault().post(targetInfo);
        } else if (holder.listAdapter.title.equals("tag_home_activity")) {
            AppRouter.getInstance().openEdgeUserDisplay(addressBookEntity, holder.sessionId, false, false);
        } else {
            AppRouter.getInstance().openAddressBookDetail(addressBookEntity);
        }
    }
}
