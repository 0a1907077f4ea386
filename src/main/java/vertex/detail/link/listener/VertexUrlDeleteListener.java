/*
 * Answers the link fragment's delete-confirmation dialog. Confirming removes the selected link
 * from the vertex's local URL list. It then sends what remains through the presenter's model with
 * a DeleteLinksCallback. Cancelling only closes the dialog.
 */
package vertex.detail.link.listener;

import com.selvotra.mind.module.vertex.detail.link.contract.VertexDetailLinkFragmentContract;
import com.selvotra.mind.module.vertex.detail.link.view.VertexDetailLinkFragment;

import app.ui.confirmdialog.ConfirmDialog;
import vertex.detail.link.callback.DeleteLinksCallback;

import java.util.List;

public class VertexUrlDeleteListener implements ConfirmDialog.ConfirmCallback {
    public final VertexDetailLinkFragment fragment;
    public VertexUrlDeleteListener(VertexDetailLinkFragment vertexDetailLinkFragment) {
        this.fragment = vertexDetailLinkFragment;
    }

    @Override
    public void onConfirm() {
        int index = fragment.selectedItem.position;
        // A negative position skips the delete, yet the dialog below is still dismissed.
        if (index >= 0) {
            // The local list is changed first, so the request carries the state after deletion:
            // removing index 1 of [a, b, c] sends [a, c].
            fragment.wrapperEntity.vertexUrls.remove(index);
            List listVertexUrlEntities = fragment.wrapperEntity.vertexUrls;
            VertexDetailLinkFragmentContract.Model model = fragment.presenter.model;
            String vertexId = fragment.wrapperEntity.id;
            model.deleteLinks(vertexId, listVertexUrlEntities, new DeleteLinksCallback(fragment.presenter));
        }

        if (fragment.deleteDialog != null) {
            fragment.deleteDialog.dismissDialog();
        }
    }

    @Override
    public void onCanceled() {
        if (fragment.deleteDialog != null) {
            fragment.deleteDialog.dismissDialog();
        }
    }
}
