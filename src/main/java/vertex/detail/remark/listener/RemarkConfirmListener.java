/*
 * Confirm callback for the remark dialog. Confirming empties the remark editor, refocuses it,
 * schedules RemarkFocusTask to show the keyboard 30 ms later, saves the remark and dismisses the
 * dialog; cancelling only dismisses the dialog.
 */
package vertex.detail.remark.listener;

import com.selvotra.mind.module.vertex.detail.remark.view.VertexDetailRemarkFragment;

import app.rxutil.RxUtils;
import app.ui.confirmdialog.ConfirmDialog;

import java.util.concurrent.TimeUnit;

public class RemarkConfirmListener implements ConfirmDialog.ConfirmCallback {

    public final VertexDetailRemarkFragment fragment;

    public RemarkConfirmListener(VertexDetailRemarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        this.fragment.remarkEditText.setText("");
        this.fragment.remarkEditText.requestFocus();
        RxUtils.runDelayed(new RemarkFocusTask(this.fragment), 30, TimeUnit.MILLISECONDS);
        // setText("") has already run, so the remark field is empty when saveRemark is called.
        this.fragment.saveRemark();
        if (null != this.fragment.keyboardHelper) {
            this.fragment.keyboardHelper.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        if (null != this.fragment.keyboardHelper) {
            this.fragment.keyboardHelper.dismissDialog();
        }
    }
}
