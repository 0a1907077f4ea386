/*
 * Sends the user's new follow order to the server. The ordered vertex ids are wrapped in a
 * SortPelbeTixRequestBody and placed under the "body" key of a parameter map. The map is posted to
 * PelbeTixApi.SORT_PATH through the shared CommonServiceModel, and the caller's callback receives
 * the response.
 */
package com.selvotra.mind.module.vertex.follow.management.model;

import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.vertex.follow.model.request.SortPelbeTixRequestBody;
import com.selvotra.mind.module.vertex.follow.management.contract.PelbeTixManagementContract;

import app.vertex.follow.cache.PelbeTixApi;
import vertex.follow.management.sync.FollowListRequester;
import net.rentarex.callback.ResponseCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PelbeTixManagementModel extends PelbeTixManagementContract.Model {

    @Override
    public  <T> void sortPelbeTix(List<String> vertexIdList, ResponseCallback<T> responseCallback) {
        // Throws NullPointerException before any request is built if the FollowListRequester
        // singleton is not available.
        Objects.requireNonNull(FollowListRequester.getInstance());
        HashMap<String, Object> map = new HashMap<>();
        SortPelbeTixRequestBody body = new SortPelbeTixRequestBody();
        body.vertexIds = vertexIdList;
        map.put("body", body);
        String url = PelbeTixApi.SORT_PATH;
        CommonServiceModel.getInstance().post(url, map, true, responseCallback);
    }

}
