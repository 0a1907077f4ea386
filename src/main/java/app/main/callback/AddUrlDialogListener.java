/*
 * Handles the confirm and cancel buttons of the link edit dialog for one vertex wrapper. On
 * confirm, a valid URL becomes a one-item list that is handed to the presenter's model to update
 * that vertex's URLs, and the same list goes into an AddVertexUrlCallback. The activity's link
 * dialog is then dismissed. An invalid URL shows a warning toast instead. Cancel only dismisses
 * the dialog.
 */
package app.main.callback;

import android.app.Dialog;

import app.common.support.UrlUtils;
import app.main.presenter.callback.AddVertexUrlCallback;
import app.ui.dialog.edit.EditDialog;
import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.vertex.cache.VertexHelper;

import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.main.contract.MainContract;
import com.selvotra.mind.module.main.presenter.MainPresenter;
import com.selvotra.mind.module.main.view.MainActivity;
import com.selvotra.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class AddUrlDialogListener implements EditDialog.EditDialogListener {

    public final MainActivity activity;
    public final VertexWrapperEntity vertexEntity;

    public AddUrlDialogListener(MainActivity activity, VertexWrapperEntity vertexEntity) {
        this.activity = activity;
        this.vertexEntity = vertexEntity;
    }

    @Override
    public void onConfirm(String url, String urlName) {
        LogUtils.log(4, MainActivity.TAG, "initCommonEditDialog: onConfirmed urlName=" + urlName + " url=" + url);
        // Validation comes first, so nothing reaches the model when the check fails.
        if (UrlUtils.isValidUrl(url)) {
            PureVertexUrlEntity urlEntity = new PureVertexUrlEntity(url, urlName);
            // This is a mutable ArrayList copy, because Arrays.asList is fixed-size; the same
            // instance goes to both the update call and the callback.
            ArrayList<PureVertexUrlEntity> urlList = new ArrayList<>(Arrays.asList(urlEntity));
            // The cast requires the activity's presenter to be a MainPresenter, otherwise
            // ClassCastException is thrown.
            MainPresenter presenter = (MainPresenter) activity.presenter;
            ((MainContract.Model) presenter.model).updateVertexUrls(VertexHelper.getWrapperOwner(vertexEntity), vertexEntity.id,
                    urlList, new AddVertexUrlCallback(presenter, urlList));
            // The dialog is closed right after the update call returns; the guard covers a missing
            // reference, a null inner dialog and a dialog no longer showing.
            EditDialog dialogRef = activity.linkDialog;
            if (dialogRef != null) {
                Dialog dialog = dialogRef.dialog;
                if (dialog != null && dialog.isShowing()) {
                    dialogRef.dialog.dismiss();
                }
            }
        } else {
            // The dialog stays open here, so the user can correct the text.
            ToastUtils.show(com.selvotra.common.widget.R.drawable.warning_black, ResourceUtils.getString(R.string.vertex_detail_link_invalid_format));
        }
    }

    @Override
    public void onCanceled() {
        EditDialog dialogRef = activity.linkDialog;
        if (dialogRef != null) {
            Dialog dialog = dialogRef.dialog;
            if (dialog != null && dialog.isShowing()) {
                dialogRef.dialog.dismiss();
            }
        }
    }
}
