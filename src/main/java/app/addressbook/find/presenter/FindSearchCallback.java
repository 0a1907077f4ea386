/*
 * Receives the result of a single address-book lookup and reports it to the find screen's view
 * together with the keyword that was searched. On success, the response's one entity is wrapped in
 * a list, converted to AddressBookItems and passed to onFindAddressBookSuccess. On failure, the
 * error message is passed to onFindAddressBookFailure instead. Both paths do nothing when
 * presenter.view is null, so a result that arrives with no view attached is dropped.
 */
package app.addressbook.find.presenter;

import app.address.converter.AddressBookConverter;
import app.net.errors.ErrorInterceptCallback;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.address.book.find.contract.AddressBookFindContract;
import com.selvotra.user.module.address.book.find.presenter.AddressBookFindPresenter;
import com.selvotra.user.module.address.book.model.entity.AddressBookItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FindSearchCallback extends ErrorInterceptCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> {
    public final AddressBookFindPresenter presenter;
    public final String searchKeyword;

    public FindSearchCallback(AddressBookFindPresenter presenter, String searchKeyword) {
        this.presenter = presenter;
        this.searchKeyword = searchKeyword;
    }

    @Override
    public void consume(CommonResponse<CommonResponseBody<AddressBookEntity>> data) {
        CommonResponse res = (CommonResponse) data;

        if (presenter.view != null) {
            // The body carries one entity, so it becomes a one-element mutable list for the
            // converter; a null entity yields a list holding a single null.
            List<AddressBookEntity> entityList = new ArrayList<>(Arrays.asList((AddressBookEntity) ((CommonResponseBody) res.data).entity));
            List<AddressBookItem> itemList = AddressBookConverter.toItemList(entityList, false);

            // The success report is followed by a debug log on the same view.
            presenter.view.onFindAddressBookSuccess(searchKeyword, itemList);
            presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo error) {

        Object target = presenter.view;
        if (target != null) {
            ((AddressBookFindContract.View) target).onFindAddressBookFailure(searchKeyword, error.getErrorMessage());
            presenter.view.logError();

        }
    }

    @Override
    public void onFinish() {
    }
}
