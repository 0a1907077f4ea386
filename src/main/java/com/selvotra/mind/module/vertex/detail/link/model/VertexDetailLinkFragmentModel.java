/*
 * Sends every link change for the current mindId through one VertexApi.updateVertexUrls call,
 * passing the string, the url list and the caller's callback through unchanged. Only the boolean
 * differs between calls: addLinks passes false, while updateLinks and deleteLinks pass true.
 */
package com.selvotra.mind.module.vertex.detail.link.model;

import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.mind.module.vertex.detail.link.contract.VertexDetailLinkFragmentContract;

import vertex.cache.VertexApi;
import net.rentarex.callback.ResponseCallback;

import java.util.List;

/**
 * mindId comes from the contract's Model base, and each request reads it at the moment of the
 * call.
 */
public class VertexDetailLinkFragmentModel
        extends VertexDetailLinkFragmentContract.Model {

    @Override
    public <T> void addLinks(String str, List<PureVertexUrlEntity> list, ResponseCallback<T> responseCallback) {
        // Differs from updateLinks only in the flag, false here. The two nulls are passed the same
        // way in every call in this class.
        VertexApi.getInstance().updateVertexUrls(this.mindId, str, null, null, list, false, responseCallback);
    }

    @Override
    public <T> void updateLinks(String str, List<PureVertexUrlEntity> list, ResponseCallback<T> responseCallback) {
        VertexApi.getInstance().updateVertexUrls(this.mindId, str, null, null, list, true, responseCallback);
    }

    @Override
    public <T> void deleteLinks(String str, List<PureVertexUrlEntity> list, ResponseCallback<T> responseCallback) {
        // This sends exactly the same arguments as updateLinks, so the list the caller builds is
        // the only thing that separates a delete from an update here.
        VertexApi.getInstance().updateVertexUrls(this.mindId, str, null, null, list, true, responseCallback);
    }
}
