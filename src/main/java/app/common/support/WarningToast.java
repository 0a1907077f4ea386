/*
 * An input length filter that shows a warning toast when the maximum length is reached, with text
 * built from an optional format template.
 */
package app.common.support;

import com.selvotra.common.widget.R;

import app.ui.tip.ToastUtils;
import app.util2.StringUtils;
import ui.inputfilter.MaxLengthInputFilter;

public class WarningToast extends MaxLengthInputFilter {
    public String formatTemplate;

    public WarningToast(int maxLength) {
        super(maxLength);
    }

    @Override
    public void onMaxReached() {
        // toastMsg starts null, so the blank check always passes; with template "Max %d chars" and
        // maxLength 20 the toast reads "Max 20 chars".
        String toastMsg = null;
        if(StringUtils.isBlank(toastMsg)) {
            if (!StringUtils.isBlank(formatTemplate)) {
                toastMsg = String.format(formatTemplate, maxLength);
            } else {
                toastMsg = "over flow!!!";
            }
        }
        ToastUtils.showIconToast(R.drawable.warning_black, toastMsg);
    }
}
