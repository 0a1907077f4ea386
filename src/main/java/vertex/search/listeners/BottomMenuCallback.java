/*
 * Holds the search activity in a public field for LinkMenuDialog callbacks;
 * ShowBottomMenuClickListener creates one when it first builds the dialog.
 */
package vertex.search.listeners;

import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

import app.link.dialog.LinkMenuDialog;

public class BottomMenuCallback implements LinkMenuDialog.Callback {

    public final VertexSearchActivity activity;

    public BottomMenuCallback(VertexSearchActivity activity) {
        this.activity = activity;
    }
}
