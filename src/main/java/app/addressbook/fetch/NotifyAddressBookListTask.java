/*
 * Turns a local query outcome into the same CommonResponse shape the remote path delivers. On
 * success the entities become the body list, with code 200 and the success message. On failure
 * only code 4000 is set and data stays unset. Both cases go to the callback's onSuccess2, so
 * callers tell the two apart by the code.
 */
package app.addressbook.fetch;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;

import app.common.support.ErrorMessages.MessageStrings;
import app.net.errors.BaseCallback;
import app.rxutil.task.Step;

import java.util.List;

public class NotifyAddressBookListTask extends Step<Void> {

    public final boolean success;
    public final List entities;
    public final BaseCallback callback;

    public NotifyAddressBookListTask(AddressBookListRepository repository, boolean success, List entities, BaseCallback callback) {
        this.success = success;
        this.entities = entities;
        this.callback = callback;
    }

    @Override
    public void execute() {
        CommonResponse response = new CommonResponse<>();
        if (this.success) {
            CommonResponseBody body = new CommonResponseBody<>();
            body.list = this.entities;
            response.data = body;
            response.code = 200;
            response.message = MessageStrings.success;
        } else {
            response.code = 4000;
        }
        this.callback.onSuccess2(response);
    }
}
