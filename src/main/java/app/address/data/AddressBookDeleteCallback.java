/*
 * Callback that AddressBookManager.deleteAddressBook passes with each delete request. Through
 * ErrorHandlingCallback it receives the server's Boolean response, the finish notice and error
 * details.
 */
package app.address.data;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class AddressBookDeleteCallback extends ErrorHandlingCallback<CommonResponse<Boolean>> {

    public AddressBookDeleteCallback(AddressBookManager addressBookManager) {
    }

    @Override
    public void onSuccess(CommonResponse<Boolean> response) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
    }
}
