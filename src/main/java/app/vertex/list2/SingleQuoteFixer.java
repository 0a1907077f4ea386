/*
 * Checks typed vertex text for special symbols outside single quotes and turns the text into the
 * keyword list for new vertices. The input is split into parts, or kept whole when isMultiple is
 * set, each offending part gets its quotes completed, and the rebuilt text is kept in buffer. A
 * lone offending part is fixed silently; several parts with an offending one open the confirm
 * dialog instead. Its EditorCallback writes buffer into the EditText on confirm and, like
 * EditorDismissListener, returns focus through showAndFocus, which schedules EditorFocusTask.
 */
package app.vertex.list2;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.utils.LogUtils;

import app.mind.text.compose.VertexSpanBuilder;
import app.rxutil.RxUtils;
import app.ui.confirmdialog.ConfirmDialog;
import app.ui.confirmdialog.SpecialSymbolConfirmDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class SingleQuoteFixer {
    public static final String TAG = "v";
    public String namePrefix;
    public EditText editText;
    /**
     * Text rebuilt by the last fixInvalidStrBySingleQuotes call, with DOT between parts;
     * EditorCallback copies it into editText when the user confirms.
     */
    public StringBuilder buffer;
    /**
     * Dialog offered when several parts need quote fixing; fixInvalidStrBySingleQuotes shows its
     * inner dialog.
     */
    public ConfirmDialog dialog;

    /**
     * Keywords of the last valid input, ready to become vertices. The other three names hold the
     * same list; callers read whichever name they know.
     */
    public List<String> validatedList;
    public List<String> normalizedKeywords;
    public List<String> keywords;
    public List<String> chainKeywordList;

    /**
     * The dialog is built from editText's context, so editText must be non-null; callback and
     * dismiss listener are attached before showDialog(0) is called.
     */
    public SingleQuoteFixer(String namePrefix, EditText editText) {
        this.namePrefix = namePrefix;
        this.editText = editText;
        this.buffer = new StringBuilder();

        Context context = editText.getContext();
        this.dialog = new SpecialSymbolConfirmDialog(context, new EditorCallback(this));

        this.dialog.setOnDismissListener(new EditorDismissListener(this));
        this.dialog.showDialog(0);
    }

    public static void showAndFocus(SingleQuoteFixer owner) {
        if (owner.dialog != null) {
            owner.dialog.dismissDialog();
        }

        // Ensure the cursor is at the end.
        owner.editText.requestFocus();
        owner.editText.setSelection(owner.editText.getText().length());
        // The keyboard is opened by EditorFocusTask 30 ms after the focus request rather than at
        // once.
        RxUtils.runDelayed(new EditorFocusTask(owner), 30L, TimeUnit.MILLISECONDS);
    }

    /**
     * Returns a new list presized to the source, filled by passing each source element in order to
     * a VertexNameCollector bound to that new list.
     */
    public List<String> copyList(List<String> sourceList) {
        ArrayList<String> list = new ArrayList<>(sourceList.size());
        Iterator iter = new com.annimon.stream.iterator.LazyIterator<>(sourceList);
        VertexNameCollector collector = new VertexNameCollector(list);
        while (iter.hasNext()) {
            collector.accept(iter.next());
        }
        return list;
    }

    /**
     * All four public fields point at the same instance, so a change made through one name is seen
     * through every other.
     */
    private void setValidatedList(List<String> list) {
        validatedList = list;
        normalizedKeywords = list;
        keywords = list;
        chainKeywordList = list;
    }

    /** Same as {@link #fixInvalidStr}. */
    public boolean check(String inputStr, String fullName, VertexWrapperEntity parentWrapper) {
        return fixInvalidStr(inputStr, fullName, parentWrapper);
    }

    /** Same as {@link #fixInvalidStr}. */
    public boolean handleAddVertex(String inputStr, String fullName, VertexWrapperEntity parentWrapper) {
        return fixInvalidStr(inputStr, fullName, parentWrapper);
    }

    /** Same as {@link #fixInvalidStrBySingleQuotes}. */
    public boolean resolveChain(String inputStr, String fullName, VertexWrapperEntity parentWrapper,
                                boolean isSpecialParentTask, boolean isMultiple) {
        return fixInvalidStrBySingleQuotes(inputStr, fullName, parentWrapper, isSpecialParentTask, isMultiple);
    }

    /**
     * Uses the plain case: isSpecialParentTask and isMultiple both false, so the input is split
     * into keywords.
     */
    public boolean fixInvalidStr(String inputStr, String fullName, VertexWrapperEntity parentWrapper) {
        return fixInvalidStrBySingleQuotes(inputStr, fullName, parentWrapper, false, false);
    }

    /**
     * Splits the input, completes the quotes of parts with special symbols and
     * stores the resulting keyword list in {@link #validatedList}.
     *
     * @return false: invalid; true: valid.
     */
    public boolean fixInvalidStrBySingleQuotes(
        String inputStr, String fullName, VertexWrapperEntity parentWrapper,
        boolean isSpecialParentTask, boolean isMultiple) {
        List<String> originalSplitList;
        // With isMultiple the whole input stays one part and is not split.
        if (isMultiple) {
            String[] strings = {inputStr};
            originalSplitList = new ArrayList<>(Arrays.asList(strings));
        } else {
            originalSplitList =
                KeywordSplitter.splitKeywords(inputStr, false);
        }
        LogUtils.log(Log.VERBOSE, TAG,
            "fixInvalidStrBySingleQuotes: originalSeparatedList=" + originalSplitList);

        // The buffer is reused across calls, so it is cleared before being rebuilt.
        this.buffer.delete(0, this.buffer.length());

        // Set when any part has a special symbol outside single quotes; its final value decides
        // the result.
        AtomicBoolean containWrongSymbol = new AtomicBoolean(false);
        Iterator iter = new com.annimon.stream.iterator.LazyIterator<>(originalSplitList);
        String singleString;
        while (iter.hasNext()) {
            singleString = (String) iter.next();
            if (KeywordSplitter.hasSpecialSymbolNotBetweenSingleQuotes(singleString)) {
                containWrongSymbol.set(true);
                String completedString = KeywordSplitter.completeQuotes(singleString);
                buffer.append(completedString);
            } else {
                buffer.append(singleString);
            }
            buffer.append(VertexSpanBuilder.DOT);
        }
        // The buffer ends with the DOT appended after the last part, and this deletes its final
        // character.
        buffer.delete(buffer.length()-1, buffer.length());

        // 【检查及修复点】检查中英文特殊符号
        if (containWrongSymbol.get()) {
            // Several parts with a bad symbol: the user is asked through the dialog, false is
            // returned and the keyword lists keep their earlier value. Example: two parts where
            // the second needs quotes leave buffer as first, DOT, fixed second, and false is
            // returned.
            if (originalSplitList.size() > 1) {
                // Display an alert dialog.
                if (this.dialog != null) {
                    Dialog dialog = this.dialog.dialog;
                    if (dialog != null) {
                        // Shown only when not already visible, so repeated calls do not reopen it.
                        if ( ! dialog.isShowing()) {
                            this.dialog.dialog.show();
                        }
                    }
                }
            } else {
                // A single part is fixed in place without asking the user.
                containWrongSymbol.set(false);
                // The single fixed part becomes a one-element list and the result is true;
                // editText is left as typed.
                String str = buffer.toString();
                String[] strings = {str};
                originalSplitList = Arrays.asList(strings);
                originalSplitList = copyList(originalSplitList);
                setValidatedList(KeywordSplitter.getActualKeywordList(
                    this.namePrefix, originalSplitList, fullName, parentWrapper, isSpecialParentTask));
            }
        } else {
            // Nothing needed fixing, so the split parts are turned into keywords directly and true
            // is returned.
            originalSplitList = copyList(originalSplitList);
            setValidatedList(KeywordSplitter.getActualKeywordList(
                this.namePrefix, originalSplitList, fullName, parentWrapper,
                isSpecialParentTask));
        }

        return ! containWrongSymbol.get();
    }
}
