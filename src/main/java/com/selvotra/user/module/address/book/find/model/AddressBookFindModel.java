/*
 * Runs the find request. The contact goes into a request body, which is stored in a map under the
 * "body" key and posted to `FIND_URL` through `CommonServiceModel`. The response goes to the
 * callback supplied by the presenter.
 */
package com.selvotra.user.module.address.book.find.model;

import app.address.data.AddressBookApi;
import com.selvotra.data.center.address.book.model.request.FindAddressBookRequestBody;
import app.addressbook.remote.AddressBookRemote;
import com.selvotra.data.center.network.model.CommonServiceModel;
import net.rentarex.callback.ResponseCallback;
import com.selvotra.user.module.address.book.find.contract.AddressBookFindContract;

import java.util.HashMap;

public class AddressBookFindModel extends AddressBookFindContract.Model {
    @Override
    public <T> void findAddressBook(String contact, ResponseCallback<T> callback) {
        AddressBookRemote.getInstance();
        HashMap<String, Object> map = new HashMap<>();
        FindAddressBookRequestBody body = new FindAddressBookRequestBody();
        body.contact = contact;
        map.put("body", body);
        String url = AddressBookApi.FIND_URL;
        // The `true` flag and the callback are passed unchanged to the shared service model.
        CommonServiceModel.getInstance().post(url, map, true, callback);
    }
}
