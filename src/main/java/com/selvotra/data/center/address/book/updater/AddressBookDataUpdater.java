/*
 * Base for the updaters that change existing address book entries. By default a remote update
 * sends the data under "body" as a delete request. A subclass supplies the local update and
 * reports its result through callbackUpdateToLocalResult, which wraps a list of entities.
 */
package com.selvotra.data.center.address.book.updater;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.network.model.CommonServiceModel;
import com.selvotra.data.center.update.DataUpdater;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no getInstance; each subclass manages its own singleton.
 */
public abstract class AddressBookDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<AddressBookEntity>>> {
    private static final String TAG = AddressBookDataUpdater.class.getSimpleName();

    /**
     * Subclasses that need a different HTTP method, such as the block updater, override this.
     */
    @Override
    public void updateToRemote(String url, Object data, DataUpdateCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("body", data);
        CommonServiceModel.getInstance().deleteRequest(url, params, true, callback);
    }

    /**
     * Always calls onSuccess on the UI thread: code 200 with the list in data on success, code
     * 4000 with data unset on failure, so callers must check the code.
     */
    protected void callbackUpdateToLocalResult(final boolean success, final List<AddressBookEntity> list,
                                             final DataUpdateCallback<CommonResponse<CommonResponseBody<AddressBookEntity>>> callback) {
        RxjavaUtil.doInUIThread(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                CommonResponse<CommonResponseBody<AddressBookEntity>> res = new CommonResponse<>();
                if (success) {
                    CommonResponseBody<AddressBookEntity> responseBody = new CommonResponseBody<>();
                    responseBody.list = list;
                    res.data = responseBody;
                    res.code = 200;
                } else {
                    res.code = 4000;
                }
                callback.onSuccess(res);
            }
        });
    }
}
