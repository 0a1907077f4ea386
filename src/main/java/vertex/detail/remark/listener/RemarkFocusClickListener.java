/*
 * Click handler that focuses the remark editor, moves the cursor past its last character and,
 * after a 30 ms delay, shows the keyboard through RemarkFocusTask.
 */
package vertex.detail.remark.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.detail.remark.view.VertexDetailRemarkFragment;

import app.rxutil.RxUtils;

import java.util.concurrent.TimeUnit;

public final class RemarkFocusClickListener implements View.OnClickListener {

    public final VertexDetailRemarkFragment fragment;

    public RemarkFocusClickListener(VertexDetailRemarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.remarkEditText.requestFocus();
        // Setting the selection to the text length puts the caret at the end, which is index 0
        // when the field is empty.
        this.fragment.remarkEditText.setSelection(this.fragment.remarkEditText.getText().length());
        RxUtils.runDelayed(new RemarkFocusTask(this.fragment), 30, TimeUnit.MILLISECONDS);
    }
}
