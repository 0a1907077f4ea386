/*
 * Handles the keyboard's done or search action on the find screen's search field. Blank input
 * shows a hint toast and leaves the keyboard up. Otherwise a search step is pushed into the
 * activity's throttle Debouncer and the soft keyboard is hidden. The listener itself runs no
 * query; running the queued step is up to the Debouncer.
 */
package app.addressbook.find.listener;

import com.selvotra.user.module.R;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.rxutil.Debouncer;
import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;
import app.util2.KeyboardUtils;
import app.util2.StringUtils;
import com.selvotra.user.module.address.book.find.view.AddressBookFindActivity;

public class FindEditorActionListener implements TextView.OnEditorActionListener {
    public final AddressBookFindActivity activity;

    public FindEditorActionListener(AddressBookFindActivity addressBookFindActivity) {
        this.activity = addressBookFindActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i2, KeyEvent keyEvent) {
        // Returning false for any other action lets the system apply its default handling, such as
        // moving focus on IME_ACTION_NEXT.
        if (i2 != EditorInfo.IME_ACTION_DONE && i2 != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        String textTrimmed = this.activity.searchEdit.getTextTrimmed();
        if (StringUtils.isBlank(textTrimmed)) {
            String tips = ResourceUtils.getString(R.string.tips_input_phone_or_ido_id);
            // The toast asks for a phone number or ID, and no step is queued.
            ToastUtils.show(com.selvotra.common.widget.R.drawable.success_black, tips);
        } else {
            AddressBookFindActivity activity = this.activity;
            // A blank keyword queues a FindSearchTask, which clears the results; any other text
            // queues a FindKeywordTask that queries by the trimmed text.
            if (StringUtils.isBlank(textTrimmed.trim())) {
                Debouncer debouncer = activity.throttle;
                FindSearchTask task = new FindSearchTask(activity);
                debouncer.subject.onNext(task);
            } else {
                Debouncer debouncer = activity.throttle;
                FindKeywordTask task = new FindKeywordTask(activity, textTrimmed);
                debouncer.subject.onNext(task);
            }
            KeyboardUtils.hideSoftInput(this.activity.searchEdit);
        }
        // True marks the action as consumed in both the blank and the non-blank case.
        return true;
    }
}
