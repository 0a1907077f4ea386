/*
 * Turns the outcome of a local address book insert into a CommonResponse and delivers it to the
 * callback stored at construction.
 */
package app.addressbook.handler;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;

import app.net.errors.SimpleCallback;
import app.rxutil.task.Step;

public class AddAddressBookTask extends Step<Void> {

    public final SimpleCallback callback;
    public final boolean success;
    public final AddressBookEntity entity;

    public AddAddressBookTask(AddAddressBookHandler handler, boolean success, AddressBookEntity entity, SimpleCallback callback) {
        this.success = success;
        this.entity = entity;
        this.callback = callback;
    }

    /**
     * Both outcomes go through onSuccess2. A failed insert is signalled only by code 4000 with no
     * data set, while a successful one carries the inserted entity in the body with code 200.
     */
    @Override
    public void execute() {
        CommonResponse<CommonResponseBody<AddressBookEntity>> response = new CommonResponse<>();
        if (success) {
            CommonResponseBody<AddressBookEntity> body = new CommonResponseBody<>();
            body.entity = entity;
            response.data = body;
            response.code = 200;
        } else {
            response.code = 4000;
        }
        callback.onSuccess2(response);
    }
}
