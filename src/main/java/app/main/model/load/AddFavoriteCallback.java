/*
 * Receives the PureVertexEntity list loaded for an add-to-favorite task, wraps it in a success
 * CommonResponse and hands that response to the task's callback.
 */
package app.main.model.load;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.model.MainModel;

import app.common.support.ErrorMessages;
import app.util.text.StringHelper;
import app.vertex.list2.VertexListUtils;

import java.util.List;

public class AddFavoriteCallback implements VertexListUtils.LoadedPureVertexCallback {
    public final MainModel.FavoriteTask model;

    public AddFavoriteCallback(MainModel.FavoriteTask task) {
        this.model = task;
    }

    @Override
    public void onFollowVerticesLoaded(List<PureVertexEntity> list) {
        // logAndCreateResponse logs the result list under the "MainModel" tag and also supplies
        // the response object that is filled in below.
        CommonResponse response = StringHelper.logAndCreateResponse(4, "MainModel",
                new Object[]{StringHelper.concatList("addVertexToFavorite onDataSuccess: resultList=", list)});
        CommonResponseBody body = new CommonResponseBody<>();
        body.list = list;
        response.data = body;
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        // onSuccess2 is called only after data, code 200 and the success message are all set, so
        // the receiver sees a complete response.
        model.callback.onSuccess2(response);
    }
}
