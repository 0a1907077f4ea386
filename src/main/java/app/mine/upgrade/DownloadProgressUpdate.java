/*
 * UI step that applies one progress value to the upgrade view: the bar is set to it, and the label
 * shows the number followed by a localized suffix.
 */
package app.mine.upgrade;

import com.selvotra.user.module.R;

import app.rxutil.task.Step;
import app.util2.ResourceUtils;

public class DownloadProgressUpdate extends Step<Void> {
    public final UpdateViewHolder viewHolder;
    public final int progress;

    public DownloadProgressUpdate(UpdateViewHolder viewHolder, int progress) {
        this.viewHolder = viewHolder;
        this.progress = progress;
    }

    @Override
    public void execute() {

        if (viewHolder.progressBar[0] != null) {
            viewHolder.progressBar[0].setProgress(progress);
        }

        if (viewHolder.progressText[0] != null) {
            // For progress 42 the label reads "42" followed by the suffix string; the value is not
            // clamped, so out-of-range input is shown as given.
            viewHolder.progressText[0].setText(progress + ResourceUtils.getString2(R.string.mine_upgrade_progress_fraction_suffix));
        }
    }
}
