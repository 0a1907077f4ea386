/*
 * Deletes ids from the local store for a delete request and reports the outcome to the caller on
 * the UI thread. A single shared instance takes the request and hands its id list to
 * IdRealmManager.deleteAsync. When the store reports back, it wraps the result in a CommonResponse
 * before calling the callback.
 */
package com.selvotra.data.center.id.updater;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.common.mvx.utils.rxjava.RxjavaUtil;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.data.center.callback.DataUpdateCallback;
import com.selvotra.data.center.database.realm.manager.IdRealmManager;
import com.selvotra.data.center.id.model.request.DeleteIdRequestBody;
import com.selvotra.data.center.update.DataUpdater;

import java.util.List;

public class DeleteIdDataUpdater extends DataUpdater<CommonResponse<CommonResponseBody<String>>> {

	private static final String TAG = "DeleteIdDataUpdater";
	private static volatile DeleteIdDataUpdater sInstance;

	/**
	 * Double-checked locking: the volatile field lets the first null check skip the lock once the
	 * instance exists.
	 */
	public static DeleteIdDataUpdater getInstance() {
		if (sInstance == null) {
			synchronized (DeleteIdDataUpdater.class) {
				if (sInstance == null) {
					sInstance = new DeleteIdDataUpdater();
				}
			}
		}
		return sInstance;
	}

	private DeleteIdDataUpdater() {
	}

	@Override
	public void updateToLocal(String url, Object req, DataUpdateCallback<CommonResponse<CommonResponseBody<String>>> callback) {
		// Any other request type is ignored, and the callback is never called.
		if (req instanceof DeleteIdRequestBody) {
			DeleteIdRequestBody requestBody = (DeleteIdRequestBody) req;
			IdRealmManager.getInstance().deleteAsync(requestBody.idList, new IdRealmManager.DeleteAllCallback() {
				@Override
				public void onDelete(boolean isSuccess, List<String> idList) {
					callbackUpdateToLocalResult(isSuccess, idList, callback);
				}
			});
		}
	}

	/**
	 * Callback result.
	 *
	 * @param isSuccess when true, success; false, failure.
	 * @param idList    the targetId list who has been delete.
	 * @param callback  the callback which you passed.
	 */
	private void callbackUpdateToLocalResult(boolean isSuccess, List<String> idList, DataUpdateCallback<CommonResponse<CommonResponseBody<String>>> callback) {
		RxjavaUtil.doInUIThread(new UITask<Void>() {
			@Override
			public void doInUIThread() {
				CommonResponse<CommonResponseBody<String>> result = new CommonResponse<>();
				// Failure still goes through onSuccess, so callers must read code: 200 means the
				// deleted ids are in data.list, and 4000 means data is left null.
				if (isSuccess) {
					CommonResponseBody<String> body = new CommonResponseBody<>();
					body.list = idList;
					result.data = body;
					result.code = 200;
				} else {
					result.code = 4000;
				}
				callback.onSuccess(result);
			}
		});
	}

}
