/*
 * Delayed step, scheduled by the remark focus and confirm listeners through RxUtils.runDelayed,
 * that shows the soft keyboard for the fragment's remark editor.
 */
package vertex.detail.remark.listener;

import com.selvotra.mind.module.vertex.detail.remark.view.VertexDetailRemarkFragment;

import app.rxutil.task.Step;
import app.util2.KeyboardUtils;

public class RemarkFocusTask extends Step<Void> {

    public final VertexDetailRemarkFragment fragment;

    public RemarkFocusTask(VertexDetailRemarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        KeyboardUtils.showKeyboard(this.fragment.remarkEditText);
    }
}
