/*
 * UI step that matches DownloadFailureUpdate but writes the download success message: the
 * downloading layout is hidden and the finished layout is shown.
 */
package app.mine.upgrade;

import android.view.View;

import com.selvotra.user.module.R;

import app.rxutil.task.Step;
import app.util2.ResourceUtils;

public class DownloadSuccessUpdate extends Step<Void> {
    public final UpdateViewHolder viewHolder;

    public DownloadSuccessUpdate(UpdateViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void execute() {

        if (viewHolder.downloadingLayout[0] != null) {
            viewHolder.downloadingLayout[0].setVisibility(View.GONE);
        }
        if (viewHolder.finishedLayout[0] != null) {
            viewHolder.finishedLayout[0].setVisibility(View.VISIBLE);
        }

        // The result text is set after the layout swap, and a null view in any slot is skipped
        // rather than treated as an error.
        if (viewHolder.resultText[0] != null) {
            viewHolder.resultText[0].setText(ResourceUtils.getString2(R.string.mine_upgrade_download_success));
        }
    }
}
