/*
 * Delayed step that opens the soft keyboard for the fixer's editor; showAndFocus runs it 30 ms
 * after requesting focus.
 */
package app.vertex.list2;

import app.rxutil.task.Step;
import app.util2.KeyboardUtils;

public class EditorFocusTask extends Step<Void> {
    public final SingleQuoteFixer owner;

    public EditorFocusTask(SingleQuoteFixer parent) {
        owner = parent;
    }

    @Override
    public void execute() {
        KeyboardUtils.showKeyboard(owner.editText);
    }
}
