/*
 * UI step for the start of a download: it shows the downloading layout, hides the finished layout
 * and resets the progress label to "0" plus the suffix.
 */
package app.mine.upgrade;

import android.view.View;

import com.selvotra.user.module.R;

import app.rxutil.task.Step;
import app.util2.ResourceUtils;

public class DownloadStartedUpdate extends Step<Void> {
    public final UpdateViewHolder viewHolder;

    public DownloadStartedUpdate(UpdateViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void execute() {

        if (viewHolder.downloadingLayout[0] != null) {
            viewHolder.downloadingLayout[0].setVisibility(View.VISIBLE);
        }
        if (viewHolder.finishedLayout[0] != null) {
            viewHolder.finishedLayout[0].setVisibility(View.GONE);
        }

        // Only the label is reset here; the progress bar keeps its previous value until a
        // DownloadProgressUpdate sets it.
        if (viewHolder.progressText[0] != null) {
            viewHolder.progressText[0].setText("0" + ResourceUtils.getString2(R.string.mine_upgrade_progress_fraction_suffix));
        }
    }
}
