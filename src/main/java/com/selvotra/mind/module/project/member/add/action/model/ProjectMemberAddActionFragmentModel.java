/*
 * Provides the data calls for changing a project's members: an in-memory member search,
 * address-book loading from the remote service or the local manager, and a member update handed to
 * ProjectUpdater. Results reach the caller through a ResponseCallback. The search and the local
 * address-book path wrap their lists in a CommonResponse with code 200 and the success message, so
 * they look like a server reply. The generic T is cast without a check, so callers must expect
 * exactly that response shape.
 */
package com.selvotra.mind.module.project.member.add.action.model;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.mind.module.project.member.add.action.contract.ProjectMemberAddActionFragmentContract;
import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;

import app.address.data.AddressBookManager;
import app.address.data.EntryValueMapper;
import app.address.data.VisibleContactPredicate;
import app.addressbook.remote.AddressBookRemote;
import app.common.support.ErrorMessages;
import app.project.update.ProjectUpdater;
import app.rxutil.RxUtils;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import net.rentarex.callback.ResponseCallback;
import project.member.add.util.ProjectMemberSearchCallbacks;
import project.member.add.util.ProjectMemberSearchTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProjectMemberAddActionFragmentModel extends ProjectMemberAddActionFragmentContract.Model {
    @Override
    public <T> void searchProjectMembers(String keyword, List<ProjectMemberItem> allMembers, ResponseCallback<T> dataCache) {
        // The single keyword is wrapped in a one-element resizable list because the search task
        // takes a list.
        List<String> list = new ArrayList<>(Arrays.asList(keyword));
        ProjectMemberSearchCallbacks.ProjectMemberSearchCallback projectMemberSearchCallback = new ProjectMemberSearchCallbacks.ProjectMemberSearchCallback() {
            @Override
            public void onResultsLoaded(List<ProjectMemberSearchResultItem> list) {
                // With a null callback the search results are dropped rather than causing a
                // failure.
                if (dataCache != null) {
                    CommonResponseBody body = new CommonResponseBody();
                    body.list = list;
                    CommonResponse<CommonResponseBody<ProjectMemberSearchResultItem>> response = new CommonResponse<>();
                    response.data = body;
                    response.code = 200;
                    response.message = ErrorMessages.MessageStrings.success;
                    dataCache.onSuccess2((T) response);
                }
            }
        };

        // The task searches allMembers using the keyword list, and the callback above receives its
        // results.
        ProjectMemberSearchTask projectMemberSearchTask = new ProjectMemberSearchTask(allMembers, true, list, projectMemberSearchCallback);
        RxUtils.runTaskNow(projectMemberSearchTask);
    }

    @Override
    public <T> void loadMyAddressBookList(String keyword, ResponseCallback<T> dataCache) {
        // Both flags here are false, while the remote branch of loadMyAddressBookListLocal sets
        // the second one to true.
        AddressBookRemote.getInstance().getAddressBookList(false, false, keyword, dataCache);
    }

    @Override
    public <T> void loadMyAddressBookListLocal(boolean isFromLocal, ResponseCallback<T> dataCache) {
        if (isFromLocal) {
            // The manager's entities are filtered by VisibleContactPredicate(true), mapped through
            // EntryValueMapper.INSTANCE and collected into a new list for the response body.
            List<AddressBookEntity> items = Stream.of(AddressBookManager.getInstance().entities).filter(new VisibleContactPredicate(true)).map(EntryValueMapper.INSTANCE).collect(Collectors.toList());
            {
                CommonResponseBody<AddressBookEntity> body = new CommonResponseBody<>();
                body.list = items;
                CommonResponse<CommonResponseBody<AddressBookEntity>> response = new CommonResponse<>();
                response.data = body;
                response.code = 200;
                response.message = ErrorMessages.MessageStrings.success;
                // On the local path, onSuccess2 runs before loadMyAddressBookListLocal returns. There is no
                // null check, so dataCache must be non-null.
                dataCache.onSuccess2((T) response);
            }

        } else {
            // The remote path passes no keyword, unlike loadMyAddressBookList.
            AddressBookRemote.getInstance().getAddressBookList(false, true, null, dataCache);
        }
    }

    @Override
    public <T> void updateProjectMembers(String projectId, List<String> listAddIds, List<String> listRemoveIds, ResponseCallback<T> dataCache) {
        // Additions and removals go out in one call, and the id lists and the callback are passed
        // through unchanged.
        ProjectUpdater.getInstance().updateProjectMembers(projectId, listAddIds, listRemoveIds, dataCache);
    }
}
