/*
 * Callback for address book add requests. Through ErrorHandlingCallback it takes the server's
 * Boolean response, the finish notice and error details, and its constructor receives the
 * AddressBookManager.
 */
package app.address.data;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.network.operation.helper.response.ErrorInfo;

import app.net.errors.ErrorHandlingCallback;

public class AddressBookAddCallback extends ErrorHandlingCallback<CommonResponse<Boolean>> {

    public AddressBookAddCallback(AddressBookManager addressBookManager) {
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
