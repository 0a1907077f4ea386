/*
 * Handles the confirm and cancel actions of the link edit dialog. A confirmed URL is validated
 * first, and an invalid one shows a warning toast and leaves the dialog open. A valid one edits
 * the selected link, or adds a new one when no link is selected. The request goes through the
 * presenter's model with a callback that reports back to the view, and the dialog is then closed
 * if it is showing.
 */
package vertex.detail.link.listener;

import android.app.Dialog;
import android.util.Log;

import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.detail.link.contract.VertexDetailLinkFragmentContract;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;
import com.selvotra.mind.module.vertex.detail.link.view.VertexDetailLinkFragment;
import com.selvotra.utils.LogUtils;

import app.common.support.UrlUtils;
import app.ui.dialog.edit.EditDialog;
import app.ui.tip.ToastUtils;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import vertex.detail.link.callback.AddLinksCallback;
import vertex.detail.link.callback.UpdateLinkCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VertexUrlEditListener implements EditDialog.EditDialogListener {
    public final VertexDetailLinkFragment fragment;

    public VertexUrlEditListener(VertexDetailLinkFragment linkFragment) {
        this.fragment = linkFragment;
    }

    @Override
    public void onConfirm(String url, String urlName) {
        LogUtils.log(Log.INFO, VertexDetailLinkFragment.TAG, StringHelper.concatFourStrings("initCommonEditDialog: onConfirmed urlName=", urlName, " url=", url));
        if (UrlUtils.isValidUrl(url)) {
            // A selected item means an existing link is edited; null means a new link is added.
            if (fragment.selectedItem != null) {
                // Captured first so the callback receives the URL the link had before this edit.
                String oldUrl = fragment.selectedItem.pureVertexUrlEntity.url;
                PureVertexUrlEntity entity = new PureVertexUrlEntity(url, urlName);
                VertexDetailLinkItem linkItem = new VertexDetailLinkItem();
                linkItem.pureVertexUrlEntity = entity;
                int index = fragment.selectedItem.position;

                // With a negative position no request is made, though the dialog is still closed
                // below.
                if (index >= 0) {
                    // The existing entity is updated in place, and the whole list, not just this
                    // entry, is sent to updateLinks.
                    PureVertexUrlEntity existingEntity = fragment.wrapperEntity.vertexUrls.get(index);
                    existingEntity.url = url;
                    existingEntity.urlName = urlName;
                    String vertexId = fragment.wrapperEntity.id;
                    List vertexUrlEntities = fragment.wrapperEntity.vertexUrls;
                    VertexDetailLinkFragmentContract.Model model = fragment.presenter.model;
                    model.updateLinks(vertexId, vertexUrlEntities, new UpdateLinkCallback(fragment.presenter, vertexUrlEntities, oldUrl, linkItem));
                }
            } else {
                PureVertexUrlEntity entity = new PureVertexUrlEntity(url, urlName);
                // Only the new link is sent, in a mutable one-element list that the callback also
                // turns into view items.
                List vertexUrlEntities = new ArrayList(Arrays.asList(entity));
                String vertexId = fragment.wrapperEntity.id;
                VertexDetailLinkFragmentContract.Model model = fragment.presenter.model;
                model.addLinks(vertexId, vertexUrlEntities, new AddLinksCallback(fragment.presenter, vertexUrlEntities));
            }

            // Reached only for a valid URL, so an invalid entry keeps the dialog open for
            // correction.
            if (fragment.editDialog != null) {
                Dialog dialog = fragment.editDialog.dialog;
                if (dialog != null && dialog.isShowing()) {
                    fragment.editDialog.dialog.dismiss();
                }
            }
        } else {
            ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, ResourceUtils.getString2(R.string.vertex_detail_link_invalid_format));
        }

    }

    @Override
    public void onCanceled() {
        if (fragment.editDialog != null) {
            Dialog dialog = fragment.editDialog.dialog;
            if (dialog != null && dialog.isShowing()) {
                fragment.editDialog.dialog.dismiss();
            }
        }
    }
}
