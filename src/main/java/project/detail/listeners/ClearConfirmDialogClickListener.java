/*
 * On click, builds a confirmation dialog, stores it in the activity's dataLoader field and shows
 * it, then sets a bold title and the cancel and clear texts from string resources.
 * DialogCloseCallback later reads that same field to dismiss the dialog.
 */
package project.detail.listeners;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;
import com.selvotra.utils.AwesomeUtils;

import app.ui.confirmdialog.ConfirmDialog;
import app.util2.ResourceUtils;

import java.util.Objects;

public class ClearConfirmDialogClickListener implements View.OnClickListener {
    public final ProjectDetailActivity activity;

    public ClearConfirmDialogClickListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProjectDetailActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Context context = AwesomeUtils.getContext();
        // The dialog uses the context returned by AwesomeUtils rather than the activity itself,
        // and its close callback is bound to this activity so it can find the dialog again.
        activity.dataLoader = new ConfirmDialog<>(context, new DialogCloseCallback(activity));
        activity.dataLoader.showDialog(0);
        ConfirmDialog dialog = activity.dataLoader;
        // The field is read back here instead of reusing the new instance, and the styling is
        // skipped if it is null.
        if (dialog != null) {
            String dialogTitle = ResourceUtils.getString2(R.string.clean_message_confirm_title);
            String rejectText = ResourceUtils.getString2(R.string.tips_cancel);
            String acceptText = ResourceUtils.getString2(R.string.tips_clear);
            dialog.titleTypeface = Typeface.DEFAULT_BOLD;
            // The cancel label goes before the clear label, matching the reject and accept
            // parameter order.
            dialog.showWithText(dialogTitle, rejectText, acceptText);
        }
    }
}
