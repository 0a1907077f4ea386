/*
 * Text watcher for the remark editor that, after each edit, refreshes the fragment's edit time,
 * delete icon and word count from the trimmed text.
 */
package vertex.detail.remark.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvotra.mind.module.vertex.detail.remark.view.VertexDetailRemarkFragment;

import app.util2.StringUtils;

public class RemarkTextWatcher implements TextWatcher {

    public final VertexDetailRemarkFragment fragment;

    public RemarkTextWatcher(VertexDetailRemarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        String message = "beforeTextChanged: charSequence=" + s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String message = "onTextChanged: charSequence=" + s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        s.toString();
        // The trimmed text is read from the editor rather than from s, so leading and trailing
        // whitespace never counts toward the icon or the word count.
        final String remark = fragment.remarkEditText.getTextTrimmed();

        fragment.updateEditTime();
        // Whitespace-only input such as "  " trims to blank, so updateDeleteIcon receives false.
        fragment.updateDeleteIcon(!StringUtils.isBlank(remark));
        fragment.updateWordCount(remark);
    }
}
