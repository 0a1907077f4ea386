/*
 * Supplies the two data operations behind the vertex-forward screen. forwardVertex copies the
 * group id, vertex ids, member ids and message into one request body and posts it under the "body"
 * key to the forward endpoint. The caller's callback goes straight to CommonServiceModel, so the
 * reply reaches the caller unchanged. inviteMembers makes no network call here. It runs a
 * ProjectMemberSearchTask over the member list it is given, then wraps the matches in a
 * CommonResponse with code 200 and a success message, so they reach the callback in the same shape
 * as a server reply. The two methods share no state.
 */
package com.selvotra.mind.module.project.vertex.forward.action.model;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.project.model.request.ForwardVertexListRequestBody;
import com.selvotra.mind.module.project.member.add.action.model.entity.ProjectMemberSearchResultItem;
import com.selvotra.mind.module.project.member.model.entity.ProjectMemberItem;
import com.selvotra.mind.module.project.vertex.forward.action.contract.ProjectVertexForwardActionFragmentContract;

import app.common.support.ErrorMessages;
import app.group.cache.GroupApiPaths;
import app.project.update.ProjectUpdater;
import app.rxutil.RxUtils;
import net.rentarex.callback.ResponseCallback;
import project.member.add.util.ProjectMemberSearchCallbacks;
import project.member.add.util.ProjectMemberSearchTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class ProjectVertexForwardActionFragmentModel extends ProjectVertexForwardActionFragmentContract.Model {

    /**
     * Builds the request from the arguments as given, without checks, so null or empty lists are
     * sent as they are; success or failure is reported only through responseCallback.
     */
    @Override
    public <T> void forwardVertex(String groupId,
                                  List<String> vertexIds,
                                  List<String> memberIds,
                                  String extraMessage,
                                  ResponseCallback<T> responseCallback) {
        // Throws NullPointerException when ProjectUpdater has no instance, so the call fails
        // before any request body is built or sent.
        Objects.requireNonNull(ProjectUpdater.getInstance());

        HashMap<String, Object> params = new HashMap<>();
        ForwardVertexListRequestBody vertexListRequestBody = new ForwardVertexListRequestBody();
        vertexListRequestBody.groupId = groupId;
        vertexListRequestBody.vertexIds = vertexIds;
        vertexListRequestBody.memberIds = memberIds;
        vertexListRequestBody.message = extraMessage;
        // The body object is nested under the "body" key instead of being spread into separate
        // parameters.
        params.put("body", vertexListRequestBody);
        CommonServiceModel.getInstance()
                .post(GroupApiPaths.FORWARD_VERTEXES, params, true, responseCallback);
    }

    /**
     * Despite its name, this searches the supplied members for the keyword and reports the matches
     * through responseCallback.
     */
    @Override
    public <T> void inviteMembers(String searchKeyword,
                                  List<ProjectMemberItem> memberItems,
                                  ResponseCallback<T> responseCallback) {
        // The search task takes a list of keywords, so the single keyword is wrapped; a null
        // keyword becomes a one-element list holding null.
        List<String> keywordList = new ArrayList<>(Arrays.asList(searchKeyword));

        ProjectMemberSearchCallbacks.ProjectMemberSearchCallback projectMemberSearchCallback =
                new ProjectMemberSearchCallbacks.ProjectMemberSearchCallback() {
                    @Override
                    public void onResultsLoaded(List<ProjectMemberSearchResultItem> items) {
                        // With a null callback the search still runs, but its results are dropped.
                        if (responseCallback != null) {
                            // Fills only list, code and message, so a receiver that reads other
                            // response fields gets their defaults.
                            CommonResponseBody commonResponseBody = new CommonResponseBody<>();
                            commonResponseBody.list = items;
                            CommonResponse commonResponse = new CommonResponse<>();
                            commonResponse.data = commonResponseBody;
                            commonResponse.code = 200;
                            commonResponse.message = ErrorMessages.MessageStrings.success;
                            // Unchecked cast: the callback's T must accept a CommonResponse, or
                            // the caller gets a ClassCastException when it uses the value.
                            responseCallback.onSuccess2((T) commonResponse);
                        }
                    }
                };
        RxUtils.runTaskNow(new ProjectMemberSearchTask(memberItems,
                true, keywordList, projectMemberSearchCallback));
    }
}
