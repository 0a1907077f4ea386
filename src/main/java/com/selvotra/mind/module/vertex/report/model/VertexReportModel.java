/*
 * Sends a report for one vertex: the id and reason type go into a ReportVertexRequestBody stored
 * under the "body" key, which CommonServiceModel posts to the report URL, and the outcome goes to
 * the caller's callback.
 */
package com.selvotra.mind.module.vertex.report.model;

import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.vertex.model.request.ReportVertexRequestBody;
import com.selvotra.mind.module.vertex.report.contract.VertexReportContract;

import app.vertex.cache.VertexApiUrls;
import vertex.cache.VertexApi;
import net.rentarex.callback.ResponseCallback;

import java.util.HashMap;
import java.util.Objects;

public class VertexReportModel extends VertexReportContract.Model {
    @Override
    public <T> void reportVertex(String vertexId, String type, ResponseCallback<T> responseCallback) {
        // Throws NullPointerException before any request is built if the VertexApi instance is
        // null.
        Objects.requireNonNull(VertexApi.getInstance());
        HashMap<String, Object> params = new HashMap<>();
        ReportVertexRequestBody body = new ReportVertexRequestBody();
        body.vertexId = vertexId;
        body.type = type;
        params.put("body", body);
        String requestUrl = VertexApiUrls.REPORT_VERTEX_URL;
        CommonServiceModel.getInstance().post(requestUrl, params, true, responseCallback);
    }
}
