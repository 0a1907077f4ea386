/*
 * Stores new commands in the local store: handleSuccess copies each CommandEntity of an
 * AddCommandListRequestBody into a RealmCommandEntity, with params serialised to a JSON string by
 * fastjson, then hands the whole batch to CommandQueries.batchInsertAsync and reports the outcome
 * to rawCallback. Parameters of any other type are ignored and rawCallback is not called.
 * getInstance lazily builds one shared instance under the class lock.
 */
package app.command.write;

import com.alibaba.fastjson.JSON;
import com.selvotra.common.mvx.model.response.CommonResponse;
import com.selvotra.common.mvx.model.response.CommonResponseBody;
import com.selvotra.data.center.command.model.entity.CommandEntity;
import com.selvotra.data.center.command.model.entity.RealmCommandEntity;
import com.selvotra.data.center.command.model.request.AddCommandListRequestBody;

import app.net.callback.BaseResultCallback;
import app.net.errors.SimpleCallback;
import app.vertex.sync2.CommandQueries;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommandAddFetcher extends BaseResultCallback<CommonResponse<CommonResponseBody<CommandEntity>>> {

    public static final String TAG = "a";

    public volatile static CommandAddFetcher instance;

    public static CommandAddFetcher getInstance() {
        if (null == instance) {
            synchronized (CommandAddFetcher.class) {
                if (null == instance) {
                    instance = new CommandAddFetcher();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleSuccess(String method, final Object parameter, final SimpleCallback<CommonResponse<CommonResponseBody<CommandEntity>>> rawCallback) {
        if(parameter instanceof  AddCommandListRequestBody) {
            AddCommandListRequestBody body = (AddCommandListRequestBody) parameter;
            List<CommandEntity> sourceList = body.list;
            // A null body.list throws NullPointerException at size(); an empty list still reaches
            // batchInsertAsync with an empty batch.
            List<RealmCommandEntity> batch = new ArrayList<>(sourceList.size());
            Iterator<CommandEntity> it = null;
            // it starts null, so the first test assigns sourceList.iterator(); afterwards it is
            // non-null and only hasNext decides. For a two-entity list this gives two passes in
            // order, and the next line leaves it unchanged.
            while ((null != it || (null == it && ((it = sourceList.iterator()) != null))) && it.hasNext()) {
                it = null != it ? it : sourceList.iterator();
                CommandEntity source = it.next();
                RealmCommandEntity target = new RealmCommandEntity();
                target.id = source.id;
                target.owner = source.owner;
                target.object = source.object;
                target.action = source.action;
                // The Realm entity keeps params as one JSON text rather than a map.
                target.params = JSON.toJSONString( source.params);
                batch.add(target);
            }
            CommandQueries queries = CommandQueries.getInstance();
            // On success the caller gets code 200 with no body; on failure code 4000 with no body.
            queries.batchInsertAsync(batch, new CommandQueries.UpdateCallback() {

                // count is not passed on; the response carries only the code.
                @Override
                public void onSuccess(long count) {
                    CommonResponse<CommonResponseBody<CommandEntity>> response = new CommonResponse<>();
                    response.code = 200;
                    rawCallback.onSuccess(response);
                }

                // Failure also reaches rawCallback.onSuccess, where BaseCallback, unless
                // overridden, turns code 4000 into handleError.
                @Override
                public void onFailure(Throwable t) {
                    CommonResponse<CommonResponseBody<CommandEntity>> response = new CommonResponse<>();
                    response.code = 4000;
                    rawCallback.onSuccess(response);
                }
            });
        }
    }
}
