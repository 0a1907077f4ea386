/*
 * Click handler that copies the text shown in the given AwesomeAlignTextView to the clipboard
 * through the fragment's context, then shows a toast with the success_black drawable and a
 * localized message.
 */
package app.mine.actions;

import android.view.View;

import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.user.module.R;
import com.selvotra.user.module.mine.view.MineFragment;

import app.ui.tip.ToastUtils;
import app.util2.ClipboardUtils;
import app.util2.ResourceUtils;

public class CopyTextClickListener implements View.OnClickListener {

    public final MineFragment fragment;
    public final AwesomeAlignTextView textView;

    public CopyTextClickListener(MineFragment fragment, AwesomeAlignTextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The text is read at click time, so the current content of the view is what gets copied.
        ClipboardUtils.setText(fragment.context, textView.getText());
        // The toast is shown without checking the clipboard result.
        ToastUtils.show(com.selvotra.common.widget.R.drawable.success_black, ResourceUtils.getString2(R.string.tips_copy_success));
    }
}
