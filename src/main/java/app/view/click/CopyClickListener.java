/*
 * Click handler for a copyable two-line row. It stores the row position as a tag on the right text
 * view and copies the view's copy content to the clipboard. It then shows a success toast. The
 * callback is cast to the personal info copy listener and checked, but none of its methods are
 * called.
 */
package app.view.click;

import android.view.View;

import com.selvotra.awesome.view.widget.view.AwesomeCopyableTwoLineView;
import com.selvotra.user.module.personalinfo.view.PersonalInfoActivity;

import app.mine.personalinfo.view.PersonalInfoCopyListener;
import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;

import java.util.Objects;

public class CopyClickListener implements View.OnClickListener {
    public final AwesomeCopyableTwoLineView view;
    public final int position;
    public final AwesomeCopyableTwoLineView.OnRootClickListener callback;

    public CopyClickListener(AwesomeCopyableTwoLineView view, int position, AwesomeCopyableTwoLineView.OnRootClickListener callback) {
        this.view = view;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.view.rightTextView.setTag(this.position);
        String content = AwesomeCopyableTwoLineView.getCopyContentOf(this.view);
        AwesomeCopyableTwoLineView.setClipboardOf(this.view, content);
        // the callback is expected to be the personal info page's copy listener
        PersonalInfoCopyListener listener = (PersonalInfoCopyListener) callback;
        // A null callback throws here, after the clipboard has already been set, so no toast
        // appears.
        Objects.requireNonNull(listener);
        PersonalInfoActivity activity = listener.activity;
        String message = ResourceUtils.getString(com.selvotra.user.module.R.string.tips_copy_success);
        // A listener without an activity also throws here before the toast; the activity is
        // otherwise unused.
        Objects.requireNonNull(activity);
        ToastUtils.show(com.selvotra.common.widget.R.drawable.success_black, message);
    }
}
