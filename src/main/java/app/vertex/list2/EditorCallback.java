/*
 * Answers the special-symbol dialog: confirming copies the fixer's quote-completed buffer into its
 * editor, cancelling keeps the text, and both refocus the editor.
 */
package app.vertex.list2;

import app.ui.confirmdialog.ConfirmDialog;

public class EditorCallback implements ConfirmDialog.ConfirmCallback {
    public final SingleQuoteFixer owner;

    public EditorCallback(SingleQuoteFixer parent) {
        owner = parent;
    }

    @Override
    public void onConfirm() {
        owner.editText.setText(owner.buffer);
        SingleQuoteFixer.showAndFocus(owner);
    }

    @Override
    public void onCanceled() {
        SingleQuoteFixer.showAndFocus(owner);
    }
}
