/*
 * Click listener that logs the activity's current item list at INFO level under the activity's tag
 * and then asks the activity to save its secondary data.
 */
package vertex.subitem.view.listener;

import android.util.Log;
import android.view.View;

import com.selvotra.mind.module.vertex.subitem.display.view.VertexSubitemDisplayActivity;
import com.selvotra.utils.LogUtils;

public class InitTvCompleteClickListener implements View.OnClickListener {
    public final VertexSubitemDisplayActivity activity;

    public InitTvCompleteClickListener(VertexSubitemDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The list is added to the message by string concatenation, so its toString is built on
        // every click.
        LogUtils.log(Log.INFO, VertexSubitemDisplayActivity.tag,
                "initTvComplete onClick: mVertexSubitemDisplayItemList=" + activity.items);
        // saveSecondaryData is static and receives the activity as an argument.
        VertexSubitemDisplayActivity.saveSecondaryData(activity);
    }
}
