/*
 * Selection listener that only logs. Each change in the all-selected state is written at INFO
 * level under VertexShareActivity.TAG, with the boolean added to a fixed message; the constructor
 * keeps nothing.
 */
package app.vertex.share.listener;

import android.util.Log;
import com.selvotra.mind.module.vertex.share.view.VertexShareActivity;
import com.selvotra.utils.LogUtils;

import app.address.data.SelectionCounter;
import app.util.text.StringHelper;

public class ShareSelectAllListener implements SelectionCounter.SelectionListener {

    public ShareSelectAllListener(VertexShareActivity activity) {

    }

    @Override
    public void onFullChanged(boolean allSelected) {
        String message = StringHelper.concatBoolean("initAddressBookSelectHelper: onAllSelected allSelected=", allSelected);
        LogUtils.log(Log.INFO, VertexShareActivity.TAG, message);
    }

}
