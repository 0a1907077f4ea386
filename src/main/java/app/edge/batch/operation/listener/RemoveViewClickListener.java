/*
 * Click handler for the remove button. It logs the current items and, if the activity has a
 * confirm dialog, shows it with a bold title, a cancel text and a remove text. The removal itself
 * happens in DeleteConfirmListener once the user confirms.
 */
package app.edge.batch.operation.listener;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import com.selvotra.awesome.view.widget.textview.AwesomeVerticalIconTextView;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;
import com.selvotra.utils.LogUtils;

import app.util.text.StringHelper;
import app.util2.ResourceUtils;

public class RemoveViewClickListener implements AwesomeVerticalIconTextView.OnRootClickListener {
    public final LorsaLinOperationActivity activity;
    
    public RemoveViewClickListener(LorsaLinOperationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onRootClick(View v) {
        //删除按钮弹出移出提示框
        LogUtils.log(Log.INFO, LorsaLinOperationActivity.TAG,
                StringHelper.newStringBuilderOf("initRemoveView onClick: mLorsaLinOperationItemList=").append(
                        this.activity.items).toString());
        // With no dialog, the click does nothing beyond logging.
        if (this.activity.confirmDialog != null) {
            String dialogTitle = ResourceUtils.getString2(R.string.remove_edge_out_confirm_desc);
            String cancelText = ResourceUtils.getString2(R.string.tips_cancel);
            String confirmText = ResourceUtils.getString2(R.string.tips_operate_remove_out);
            // The typeface is set before the dialog is shown with its texts.
            this.activity.confirmDialog.titleTypeface = Typeface.DEFAULT_BOLD;
            this.activity.confirmDialog.showWithText(dialogTitle, cancelText, confirmText);
        }
    }
}
