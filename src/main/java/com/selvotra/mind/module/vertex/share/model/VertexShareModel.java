/*
 * Loads share candidates by forwarding each page key and callback to the address book list request
 * of the AddressBookRemote singleton.
 */
package com.selvotra.mind.module.vertex.share.model;

import com.selvotra.mind.module.vertex.share.contract.VertexShareContract;

import app.addressbook.remote.AddressBookRemote;
import net.rentarex.callback.ResponseCallback;

public class VertexShareModel extends VertexShareContract.Model {
    @Override
    public <T> void requestShareData(String lastEvaluatedKey, ResponseCallback<T> callback) {
        AddressBookRemote.getInstance().getAddressBookList(false, false, lastEvaluatedKey, callback);
    }
}
