/*
 * Runs a keyword search over one cached group's members as a task. execute stores the matches in
 * the members field. cancel reads that field, wraps the matches as address book entities in a
 * response body and passes the response to the callback's listener. The two methods share only the
 * members field, so cancel reports an empty list if it runs before execute has stored a result.
 */
package project.member.add.util;

import android.util.Log;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;
import com.selvotra.utils.LogUtils;

import app.common.support.ErrorMessages;
import app.rxutil.task.Task;

import edge.valid.search.model.callbacks.AddressBookSearchModel;

import java.util.ArrayList;
import java.util.List;

public class FuzzyFindMembersTask extends Task<Void> {
    public final ProjectMemberUtils.FindMembersCallback callback;

    /**
     * Starts as an empty list and is replaced as a whole by execute, never appended to.
     */
    public List<PureGroupMemberEntity> members = new ArrayList<>();
    public final String groupId;
    public final String keyword;

    public FuzzyFindMembersTask(String groupId, String keyword, ProjectMemberUtils.FindMembersCallback findMembersCallback) {
        this.groupId = groupId;
        this.keyword = keyword;
        this.callback = findMembersCallback;
    }

    @Override
    public void execute() {

        // The keyword rules (regex, literal fallback, blank keyword, no members) all come from
        // filterGroupMembers.
        members = ProjectMemberUtils.filterGroupMembers(groupId, keyword);
    }

    /**
     * Results are delivered here; callback must be an AddressBookSearchModel.MemberSearchCallback
     * or the cast throws. The response always carries code 200, even when nothing matched.
     */
    @Override
    public void cancel() {
        // With a null callback nothing is delivered and the found members are dropped.
        if (callback != null) {
            List<PureGroupMemberEntity> members = this.members;
            // Answers the search callback with a successful response holding the found members
            AddressBookSearchModel.MemberSearchCallback memberSearchCallback = (AddressBookSearchModel.MemberSearchCallback) callback;
            LogUtils.log(Log.INFO, AddressBookSearchModel.TAG, "fuzzyFindAddressBook onComplete: list=" + members);
            CommonResponse response = new CommonResponse();
            CommonResponseBody body = new CommonResponseBody<>();
            body.list = ProjectMemberUtils.toAddressBookList(members);
            response.data = body;
            response.code = 200;
            response.message = ErrorMessages.MessageStrings.success;
            memberSearchCallback.listener.onResponse(response);
        }
    }
}
