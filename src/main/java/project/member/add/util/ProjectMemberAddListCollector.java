/*
 * Stream consumer that turns each address book entity into a project member item for the fixed
 * groupId. It sets isAdded from the member cache's record for that group and uid, then appends the
 * item to the caller's list, which it changes in place.
 */
package project.member.add.util;

import android.util.Log;
import com.annimon.stream.function.Consumer;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.utils.LogUtils;

import app.group.member.MemberCacheManager;

import java.util.List;

public final class ProjectMemberAddListCollector implements Consumer {
    public final String groupId;
    public final List resultList;

    public ProjectMemberAddListCollector(String groupId, List resultList) {
        this.groupId = groupId;
        this.resultList = resultList;
    }

    @Override
    public final void accept(Object obj) {
        AddressBookEntity addressBookEntity = (AddressBookEntity) obj;
        LogUtils.log(Log.VERBOSE, ProjectMemberUtils.TAG, "convertToProjectMemberAddList: a=" + addressBookEntity);
        ProjectMemberItem projectMemberItem = ProjectMemberUtils.toProjectMemberItem(addressBookEntity, this.groupId);
        // toProjectMemberItem leaves isAdded unset, so it is filled in here from the cache.
        projectMemberItem.isAdded = MemberCacheManager.isMember(this.groupId, addressBookEntity.uid);
        this.resultList.add(projectMemberItem);
    }
}
