/*
 * Turns a local address-book search result into the same response shape a network request would
 * produce. The list goes into a response body, with code 200 and the success message, before being
 * handed to the model callback's `callback.onResponse`. There is no error path: every result,
 * including an empty one, is reported as success.
 */
package app.vertex.edit.search;

import android.util.Log;

import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.mind.module.edge.valid.search.model.entity.AddressBookSearchResultItem;
import com.selvotra.mind.module.vertex.edit.model.VertexEditModel.VertexEditModelCallback;

import app.common.support.ErrorMessages;
import edge.valid.search.convert.SearchTasks;

import java.util.List;

/**
 * Bridges the search task's result callback to the edit model's response callback.
 */
public class FuzzyAddressBookCallback implements SearchTasks.AddressBookResultCallback
{


    //===================================================== 字段 =====================================================//

    /**
     * 保存外部的顶点模型回调对象。
     */
    public final VertexEditModelCallback modelCallback;

    //===================================================== 构造 =====================================================//

    /**
     * 初始化一个新创建的FuzzyAddressBookCallback对象。
     *
     * @param modelCallback 表示提供页面模型层回调表现的 {@link VertexEditModelCallback} 实例。
     */
    public FuzzyAddressBookCallback(
        final VertexEditModelCallback modelCallback
    )
    {
        this.modelCallback = modelCallback;
    }

    //====================================== 接口方法 - AddressBookResultCallback ====================================//

    @Override
    public void onResult(List<AddressBookSearchResultItem> resultList)
    {
        // The whole list is written to the log through string concatenation, so a null list logs
        // as "null".
        Log.i("VertexEditModel", "fuzzyFindAddressBook onDataSuccess: resultList=" + resultList);

        CommonResponse response = new CommonResponse();

        CommonResponseBody<AddressBookSearchResultItem> body = new CommonResponseBody<>();
        // The list is stored as received, without copying or null checks.
        body.list = resultList;
        response.data = body;
        response.code = 200;
        response.message = ErrorMessages.MessageStrings.success;

        // `modelCallback.callback` must be set before any result arrives, because it is used here
        // without a check.
        modelCallback.callback.onResponse(response);
    }
}
