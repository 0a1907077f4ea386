package edge.valid.display.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.selvotra.mind.module.edge.valid.display.presenter.EvtaTiaDisplayPresenter;
import com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity;

import app.evtatia.display.presenter.ItemsCallback;
import app.mind.text.compose.VertexSpanBuilder;
import app.util2.StringUtils;

/**
 * Keyword input of the valid edge screen. The text is looked up among the vertices; text after the
 * last '@' also looks up the address book. A pick from a result list sets a one-shot flag that
 * skips the lookup its own setText would start.
 */
public class SearchTextWatcher implements TextWatcher {
    public final EvtaTiaDisplayActivity activity;

    public SearchTextWatcher(EvtaTiaDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.searchKeyword = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        if (activity.keywordSelected || activity.addressSelected) {
            activity.keywordSelected = false;
            activity.addressSelected = false;
            activity.keywordInput.setSelection(text.length());
            activity.postVertexKeywordResult(null);
            return;
        }
        activity.processKeyword(text);
        String trimmed = text.trim();
        int triggerIndex = trimmed.lastIndexOf(VertexSpanBuilder.AT_SIGN);
        String name = triggerIndex >= 0 ? trimmed.substring(triggerIndex + 1) : null;
        if (StringUtils.isBlank(name)) {
            activity.toggleSearchResultContainer(false);
            return;
        }
        EvtaTiaDisplayPresenter presenter = activity.presenter;
        presenter.model.loadDisplayInfo(name, new ItemsCallback(presenter, trimmed, name));
    }
}
