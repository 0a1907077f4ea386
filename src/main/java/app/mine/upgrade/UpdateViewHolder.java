package app.mine.upgrade;

import android.view.View;

import com.selvotra.awesome.view.widget.progress.NumberProgressBar;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;

/**
 * The parts of the upgrade dialog the download steps update; each slot is filled once the dialog
 * is shown, and an empty slot is skipped.
 */
public class UpdateViewHolder {
    public final View[] downloadingLayout = {null};
    public final View[] finishedLayout = {null};
    public final NumberProgressBar[] progressBar = {null};
    public final AwesomeAlignTextView[] progressText = {null};
    public final AwesomeAlignTextView[] resultText = {null};
}
