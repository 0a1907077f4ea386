/*
 * Whenever the fixer's confirm dialog is dismissed, returns focus to its editor and schedules the
 * keyboard through showAndFocus.
 */
package app.vertex.list2;

import android.content.DialogInterface;

public class EditorDismissListener implements DialogInterface.OnDismissListener {
    public final SingleQuoteFixer owner;

    public EditorDismissListener(SingleQuoteFixer parent) {
        owner = parent;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SingleQuoteFixer.showAndFocus(owner);
    }
}
