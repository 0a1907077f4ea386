/*
 * Loads the address book list through the AddressBookRemote singleton, passing the name, persist
 * flag and callback with the second flag always false.
 */
package com.selvotra.mind.module.vertex.share.management.model;

import com.selvotra.mind.module.vertex.share.management.contract.VertexShareManagementContract;

import app.addressbook.remote.AddressBookRemote;
import net.rentarex.callback.ResponseCallback;

public class VertexShareManagementModel extends VertexShareManagementContract.Model {
    @Override
    public <T> void loadMyAddressBookList(String name, boolean persist, ResponseCallback<T> callback) {
        AddressBookRemote.getInstance().getAddressBookList(persist, false, name, callback);
    }
}
