/*
 * Opens an address book contact from a list row. When the adapter's orgId is a project id, the
 * contact is turned into a ProjectMemberItem and announced as a ProjectEvent on the default
 * EventBus; otherwise the router opens the edge user display screen for the contact.
 */
package app.edge.valid.display.listener;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.edge.valid.display.common.adapter.EvtaTiaDisplayCommonItemAdapter;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

import app.navigation.AppRouter;
import app.project.event.ProjectEvent;
import app.vertex.cache.VertexHelper;
import project.member.add.util.ProjectMemberUtils;

public class AddressBookClickListener implements View.OnClickListener {

	public final EvtaTiaDisplayCommonItemAdapter adapter;
	public final AddressBookEntity addressBookEntity;

	public AddressBookClickListener(EvtaTiaDisplayCommonItemAdapter adapter, AddressBookEntity addressBookEntity) {
		this.adapter = adapter;
		this.addressBookEntity = addressBookEntity;
	}

	@Override
	public void onClick(View v) {
		if (VertexHelper.isProjectId(adapter.orgId)) {
			ProjectMemberItem projectMemberItem = ProjectMemberUtils.toProjectMemberItem(addressBookEntity, adapter.orgId);
			ProjectEvent projectEvent = new ProjectEvent();
			// Target and type are numeric codes that subscribers match on; data carries the member
			// item as JSON.
			projectEvent.target = 123136;
			projectEvent.type = 122883;
			projectEvent.data = JSON.toJSONString(projectMemberItem);
			org.greenrobot.eventbus.EventBus.getDefault().post(projectEvent);

		} else {
			AppRouter.getInstance().openEdgeUserDisplay(addressBookEntity, adapter.orgId, false, false);
		}
	}

}
