package app.core.feature.main.model.load;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.mind.module.main.model.MainModel;

import app.common.support.ErrorMessages;
import app.core.feature.main.vertex.save.SaveVertexListTask;

import java.util.List;

/**
 * Once the added vertices are saved, hands them to the task's callback in a code-200 response.
 */
public class VertexListResultHandler implements SaveVertexListTask.SaveCallback {
    public final MainModel.VertexListTask model;

    public VertexListResultHandler(MainModel.VertexListTask task) {
        this.model = task;
    }

    @Override
    public void onSaved(List<PureVertexEntity> list) {
        CommonResponse response = new CommonResponse();
        CommonResponseBody body = new CommonResponseBody<>();
        body.list = list;
        response.data = body;
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;
        model.callback.onSuccess2(response);
    }
}
