package com.selvotra.mind.module.home.view;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.utils.AwesomeCustomInputFilter;
import com.selvotra.common.mvx.utils.rxjava.RxjavaHelper;
import com.selvotra.common.mvx.utils.rxjava.bean.UITask;
import com.selvotra.common.widget.dialog.CommonConfirmDialog;
import com.selvotra.common.widget.dialog.RemoveConfirmDialog;
import com.selvotra.data.center.cache.AwesomeCacheManager;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.home.contract.HomeContract;
import com.selvotra.mind.module.home.model.HomeModel;
import com.selvotra.mind.module.home.model.entity.HomeSearchEdgeResultItem;
import com.selvotra.mind.module.home.presenter.HomePresenter;
import com.selvotra.mind.module.utils.ClickableSpanHelper;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity<HomePresenter, HomeModel> implements HomeContract.View {

    private static final String TAG;
    private ConstraintLayout mKeyboardExtendBar;
    private List<MultiItemEntity> mHomeSearchResultItemList = new ArrayList<>();
    private List<PureVertexEntity> mPureVertexEntityList = new ArrayList<>();
    /**
     * These flags are set when a result is selected and cleared by the next text change that reads
     * them.
     */
    private boolean mIsKeywordSearchResultSelected;
    private boolean mIsAddressBookSearchResultSelected;

    private ImageView mDotSymbolInput;
    private boolean mIsKeywordInputDisabled;
    private String mKeywordStr;
    private String mOldKeywordStr;
    /**
     * Edge searches and vertex searches are debounced independently of each other.
     */
    private RxjavaHelper mRxjavaHelperForFindEdge;
    private RxjavaHelper mRxjavaHelperForFindVertex;
    private AwesomeEditText mEtKeyword;
    private AwesomeEditText mBottomShortcutEtKeyword;
    private CommonConfirmDialog mClearHistoryConfirmDialog;
    private RemoveConfirmDialog mClearIsolatedVertexConfirmDialog;
    private ImageView mIvClean;

    private void initIvClean() {
        mIvClean = findViewById(R.id.iv_clean);
        mIvClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleIvCleanClicked();
            }
        });
    }

    private void handleIvCleanClicked() {
        showClearHistoryConfirmDialog();
    }

    private void initClearHistoryConfirmDialog(Context context) {
        mClearHistoryConfirmDialog = new CommonConfirmDialog(context, new CommonConfirmDialog.OnCommonConfirmDialogListener() {
            @Override
            public void onConfirmed() {
                deleteVertexRecordList(null, true, false);

                dismissClearHistoryConfirmDialog();
            }

            @Override
            public void onCanceled() {
                dismissClearHistoryConfirmDialog();
            }
        });
        mClearHistoryConfirmDialog.init(0);
    }

    private void showClearHistoryConfirmDialog() {
        // The dialog is rebuilt on every show, using the top activity or, failing that, the
        // application context.
        initClearHistoryConfirmDialog(AwesomeUtils.getTopActivityOrApp());
        if (mClearHistoryConfirmDialog != null) {
            String title = AppResUtils.getString(R.string.clean_message_confirm_title);
            String negativeText = AppResUtils.getString(R.string.tips_cancel);
            String positiveText = AppResUtils.getString(R.string.tips_clear);
            mClearHistoryConfirmDialog.show(title, negativeText, positiveText);
        }
    }

    private void dismissClearHistoryConfirmDialog() {
        if (mClearHistoryConfirmDialog != null) {
            mClearHistoryConfirmDialog.dismiss();
        }
    }

    private void initClearIsolatedVertexConfirmDialog(Context context, List<String> isolatedVertexIdList) {
        mClearIsolatedVertexConfirmDialog = new RemoveConfirmDialog(context, new CommonConfirmDialog.OnCommonConfirmDialogListener() {
            @Override
            public void onConfirmed() {
                // The id list captured when the dialog was built is the one deleted on confirm.
                deleteVertexList(isolatedVertexIdList, true);

                dismissClearIsolatedVertexConfirmDialog();
            }

            @Override
            public void onCanceled() {
                dismissClearIsolatedVertexConfirmDialog();
            }
        });
        mClearIsolatedVertexConfirmDialog.init(0);
    }

    private void showClearIsolatedVertexConfirmDialog(List<String> isolatedVertexIdList) {
        // A null or empty id list shows a toast instead of the dialog.
        if (ObjectUtils.isEmpty(isolatedVertexIdList)) {
            String string = AppResUtils.getString(R.string.tips_no_isolated_vertex_exist);
            showToastMsgShort(string);
        } else {
            initClearIsolatedVertexConfirmDialog(AwesomeUtils.getTopActivityOrApp(), isolatedVertexIdList);
            if (mClearIsolatedVertexConfirmDialog != null) {
                String title = AppResUtils.getString(R.string.clear_isolated_vertex_title);
                String desc = AppResUtils.getString(R.string.clear_isolated_vertex_desc);
                String negativeText = AppResUtils.getString(R.string.tips_cancel);
                String positiveText = AppResUtils.getString(R.string.tips_confirm_clear);
                mClearIsolatedVertexConfirmDialog.show(title, desc, negativeText, positiveText);
            }
        }
    }

    private void dismissClearIsolatedVertexConfirmDialog() {
        if (mClearIsolatedVertexConfirmDialog != null) {
            mClearIsolatedVertexConfirmDialog.dismiss();
        }
    }

    private void initBottomShortcutEtKeyword() {
        mBottomShortcutEtKeyword = findViewById(R.id.bottom_shortcut_et_keyword);
    }

    private void resetEtKeyword() {
        updateEtKeyword("");
    }

    private void updateEtKeyword(String keyword) {
        mEtKeyword.setText(keyword);
    }

    private void initEtKeyword() {
        mEtKeyword = findViewById(R.id.et_keyword);

        AwesomeCustomInputFilter awesomeCustomInputFilter = new AwesomeCustomInputFilter();
        InputFilter[] filters = {awesomeCustomInputFilter};
        awesomeCustomInputFilter.setOnFilterCallback(new AwesomeCustomInputFilter.OnFilterCallback() {
            @Override
            public void onFiltered(boolean isFiltered) {
                // A toast appears only when the filter actually rejected input.
                if (isFiltered) {
                    String format = AppResUtils.getString(R.string.tips_input_normal_invalid);
                    showToastErrorInfoShort(format);
                }
            }
        });

        mEtKeyword.setFilters(filters);

        // Long keywords wrap onto new lines instead of scrolling horizontally.
        mEtKeyword.setMaxLines(Integer.MAX_VALUE);
        mEtKeyword.setHorizontallyScrolling(false);

        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged: charSequence=" + charSequence);
                // The text from before the edit is kept so that afterTextChanged can tell
                // insertion from deletion by comparing lengths.
                mOldKeywordStr = charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.w(TAG, "onTextChanged: charSequence=" + charSequence);
                Log.w(TAG, "onTextChanged: mOldKeywordStr=" + mOldKeywordStr);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keywordStr = editable.toString();
                Log.i(TAG, "afterTextChanged: keywordStr=" + keywordStr);

                // The caret is pushed to the end when checkInput did not reposition it, or when a
                // search result selection has just rewritten the text.
                if (!checkInput(mOldKeywordStr, keywordStr) || mIsKeywordSearchResultSelected || mIsAddressBookSearchResultSelected) {
                    mEtKeyword.setSelection(keywordStr.length());
                }

                String keywordTrimmedStr = mEtKeyword.getTextTrimmed();
                handleSearchInputKeywordChange(keywordTrimmedStr);

                // Cached results are cleared only after the search handlers have run on the blank
                // text.
                if (StringUtils.isBlank(keywordStr)) {
                    mPureVertexEntityList.clear();
                    mHomeSearchResultItemList.clear();
                }
            }
        });

        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only Done and Send submit. Returning false for other actions leaves them to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                    if (StringUtils.isBlank(mEtKeyword.getTextTrimmed())) {
                        String tipsInputVertexStr = AppResUtils.getString(R.string.tips_input_vertex);
                        showToastSuccessInfoShort(tipsInputVertexStr);
                    } else {
                        // The trimmed text is stored before adding so it stays available after
                        // this call.
                        mKeywordStr = mEtKeyword.getTextTrimmed();
                        handleAddVertex(mKeywordStr);
                    }

                    return true;
                }

                return false;
            }
        });
    }

    // Normalizes dot separators around the cursor; a false result makes the caller move the caret to the end.
    private boolean checkInput(String oldStr, String currentStr) {
        String tag = TAG;
        Log.w(tag, "checkInput: oldStr=" + oldStr + " currentStr=" + currentStr);
        boolean hasPerformedHandling = false;
        // When the text starts with a dot, an insertion restores the previous text and a deletion
        // drops the leading dot. For example, typing "." before "a" leaves "a".
        if (currentStr.startsWith(ClickableSpanHelper.SEPARATOR_DOT_NORMAL)) {
            if (currentStr.length() > oldStr.length()) {
                updateEtKeyword(oldStr);
                hasPerformedHandling = true;
            } else {
                if (currentStr.length() < oldStr.length()) {
                    updateEtKeyword(currentStr.substring(1));
                    hasPerformedHandling = true;
                }
            }
        }

        // Insertion is detected by comparing against the text captured in beforeTextChanged, and
        // the caret sits just after the inserted characters.
        if (currentStr.length() > oldStr.length()) {
            int selectionStart = mEtKeyword.getSelectionStart();
            Log.v(tag, "checkInput: 00 selectionStart=" + selectionStart);
            // At least two characters must precede the caret before the pair of characters before
            // it can be read.
            if (selectionStart > 1) {
                String curPos = currentStr.substring(selectionStart - 1, selectionStart);
                String prePos = currentStr.substring(selectionStart - 2, selectionStart - 1);
                // Two dots ending at the caret collapse into one. For example, "a..b" with the
                // caret at 3 becomes "a.b" with the caret at 2.
                if (curPos.equals(ClickableSpanHelper.SEPARATOR_DOT_NORMAL) && prePos.equals(ClickableSpanHelper.SEPARATOR_DOT_NORMAL)) {
                    StringBuilder sb = new StringBuilder(currentStr);
                    sb.replace(selectionStart - 2, selectionStart, ClickableSpanHelper.SEPARATOR_DOT_NORMAL);
                    updateEtKeyword(sb.toString());
                    mEtKeyword.setSelection(selectionStart - 1);
                    hasPerformedHandling = true;
                }
                // A character after the caret is needed before reading it.
                if (selectionStart < currentStr.length()) {
                    String curPos1 = currentStr.substring(selectionStart, selectionStart + 1);
                    // A typed dot directly followed by an existing dot also collapses. For
                    // example, "a..b" with the caret at 2 becomes "a.b" with the caret at 1.
                    if (curPos.equals(ClickableSpanHelper.SEPARATOR_DOT_NORMAL) && curPos1.equals(ClickableSpanHelper.SEPARATOR_DOT_NORMAL)) {
                        StringBuilder sb = new StringBuilder(currentStr);
                        sb.replace(selectionStart - 1, selectionStart + 1, ClickableSpanHelper.SEPARATOR_DOT_NORMAL);
                        updateEtKeyword(sb.toString());
                        mEtKeyword.setSelection(selectionStart - 1);
                        hasPerformedHandling = true;
                    } else {
                        // A dot already placed before "@" or "%" is left as typed. Returning true
                        // only keeps the caret in place.
                        if (curPos.equals(ClickableSpanHelper.SEPARATOR_DOT_NORMAL) && (curPos1.equals(ClickableSpanHelper.SEPARATOR_AT) || curPos1.equals(ClickableSpanHelper.SEPARATOR_PERCENT))) {
                            hasPerformedHandling = true;
                        }
                    }
                }
            }

            // The caret equals the inserted length only when the insertion was made at index 0.
            // For example, typing "a" before "@x" gives "a@x" with the caret at 1, and a dot is
            // inserted to make "a.@x" with the caret at 2.
            if (selectionStart == currentStr.length() - oldStr.length()) {
                if (selectionStart < currentStr.length()) {
                    String prePos1 = currentStr.substring(selectionStart - 1, selectionStart);
                    String curPos1 = currentStr.substring(selectionStart, selectionStart + 1);
                    if (!prePos1.equals(ClickableSpanHelper.SEPARATOR_DOT_NORMAL)) {
                        if (curPos1.equals(ClickableSpanHelper.SEPARATOR_AT) || curPos1.equals(ClickableSpanHelper.SEPARATOR_PERCENT)) {
                            StringBuilder sb = new StringBuilder(currentStr);
                            sb.insert(selectionStart, ClickableSpanHelper.SEPARATOR_DOT_NORMAL);
                            updateEtKeyword(sb.toString());
                            mEtKeyword.setSelection(selectionStart + 1);
                            hasPerformedHandling = true;
                        }
                    }
                }
            }
        }

        if (currentStr.length() < oldStr.length()) {
            int currentSelectionStart = mEtKeyword.getSelectionStart();
            // This maps the caret back to its position in the old text by adding the removed
            // character count. For example, deleting the dot in "a.@b" gives "a@b" with the caret
            // at 1, which maps to 2 in the old text.
            int selectionStart = currentSelectionStart + oldStr.length() - currentStr.length();
            Log.i(tag, "checkInput: 11 selectionStart=" + currentSelectionStart + " oldSelectionStart=" + selectionStart);
            // A dot that is not the first character and sits directly before "@" or "%" cannot be
            // deleted. The old text is restored with the caret just after that dot.
            if (selectionStart > 1 && selectionStart < oldStr.length()) {
                String curPos = oldStr.substring(selectionStart - 1, selectionStart);
                String curPos1 = oldStr.substring(selectionStart, selectionStart + 1);
                if (curPos.equals(ClickableSpanHelper.SEPARATOR_DOT_NORMAL) && (curPos1.equals(ClickableSpanHelper.SEPARATOR_AT) || curPos1.equals(ClickableSpanHelper.SEPARATOR_PERCENT))) {
                    updateEtKeyword(oldStr);
                    mEtKeyword.setSelection(selectionStart);
                    hasPerformedHandling = true;
                }
            }
        }

        // The flag is set before updateEtKeyword because setText re-enters the TextWatcher
        // synchronously. Whichever branch the nested pass takes, it clears the flag, so one edit
        // is reverted at most once. The effect is that a dot typed at the end of a blank text, or
        // right after a trailing dot, is undone.
        if (oldStr.trim().equals("") || oldStr.endsWith(ClickableSpanHelper.SEPARATOR_DOT_NORMAL)) {
            if (currentStr.endsWith(ClickableSpanHelper.SEPARATOR_DOT_NORMAL) && (mEtKeyword.getSelectionStart() == currentStr.length())) {
                Log.i(tag, "checkInput: 00 mIsKeywordInputDisabled=" + mIsKeywordInputDisabled);
                if (!mIsKeywordInputDisabled) {
                    mIsKeywordInputDisabled = true;
                    updateEtKeyword(oldStr);
                    hasPerformedHandling = true;
                } else {
                    mIsKeywordInputDisabled = false;
                }
            } else {
                mIsKeywordInputDisabled = false;
                hasPerformedHandling = true;
            }
        } else {
            Log.v(tag, "checkInput: oldStr.length()=" + oldStr.length() + " currentStr.length()=" + currentStr.length());
            // When the old text is neither blank nor ending in a dot, any change in length counts
            // as handled and the caret stays where it is. A same-length replacement returns false,
            // so the caller moves the caret to the end.
            if (currentStr.length() != oldStr.length()) {
                hasPerformedHandling = true;
            }

            mIsKeywordInputDisabled = false;
        }

        return hasPerformedHandling;
    }

    private void handleAddVertex(String keywordStr) {
        List<String> list = AwesomeCacheManager.getInstance().loadIdListFromCache();
        LogUtils.iTag(TAG, "handleAddVertex: list=" + list);
        // String.split drops trailing empty segments, so "a.b." yields ["a", "b"], while ".a"
        // keeps a leading empty segment.
        String[] split = keywordStr.split("\\.");
        LogUtils.vTag(TAG, "handleAddVertex: split[0]=" + split[0]);
        int result = VertexWrapperHelper.getInvalidGroupCmdIndex(keywordStr.trim());
        // An index of 0 is rejected only for multi-segment input. Any positive index rejects the
        // input, and other values go on to add.
        if (result == 0 && split.length > 1) {
            String format = AppResUtils.getString(R.string.vertex_subject_invalid_because_of_aggregation_command);
            showToastErrorInfoShort(format);
        } else {
            if (result > 0) {
                String format = AppResUtils.getString(R.string.tips_input_normal_invalid);
                showToastErrorInfoShort(format);
            } else {
                List<String> trimmedNewKeywordStrList = new ArrayList<>(split.length);
                for (String str : split) {
                    str = VertexWrapperHelper.getTrimmed(str);
                    trimmedNewKeywordStrList.add(str);
                }
                LogUtils.iTag(TAG, "handleAddVertex: keywordList=" + trimmedNewKeywordStrList);
                // Duplicate keywords are removed, so "a.b.a" adds two keywords.
                trimmedNewKeywordStrList = Stream.of(trimmedNewKeywordStrList).distinct().collect(Collectors.toList());

                LogUtils.wTag(TAG, "handleAddVertex: actualKeywordList=" + trimmedNewKeywordStrList);
                boolean isAllLengthValid = VertexWrapperHelper.checkIsAllKeywordLengthValid(trimmedNewKeywordStrList);
                if (isAllLengthValid) {
                    // One cached id is needed per keyword. For example, three keywords with only
                    // two cached ids request new ids and add nothing on this call.
                    if (list != null && list.size() >= trimmedNewKeywordStrList.size()) {
                        if (trimmedNewKeywordStrList.size() > 1) {
                            addVertexList(trimmedNewKeywordStrList, null);
                        } else {
                            // A single keyword goes through addVertex with empty strings for the
                            // remaining text arguments.
                            addVertex("", trimmedNewKeywordStrList.get(0), "", "", null);
                        }
                    } else {
                        generateIdList(getTag());
                    }
                } else {
                    String format = AppResUtils.getString(R.string.vertex_keyword_length_invalid);
                    showToastErrorInfoShort(format);
                }
            }
        }
    }

    private void handleSearchInputFindEdge(String keywordStr) {
        // After an address book result is picked, the edge results are cleared once instead of
        // searching the text the selection wrote.
        if (mIsAddressBookSearchResultSelected) {
            mIsAddressBookSearchResultSelected = false;
            handleFuzzyFindEdgeSuccessByDebounce(null);
        } else {
            String trimKeywordStr = VertexWrapperHelper.getTrimmed(keywordStr);
            if (StringUtils.isBlank(trimKeywordStr)) {
                handleFuzzyFindEdgeSuccessByDebounce(null);
            } else {
                String[] split = keywordStr.split("\\.");
                LogUtils.vTag(TAG, "handleSearchInputFindEdge: split[0]=" + split[0]);
                int selectionStart = split.length;
                // Only the last dot-separated segment decides whether this is an address book
                // lookup.
                String pureKeyword = VertexWrapperHelper.getTrimmed(split[selectionStart - 1]);
                // For example, "a.@bo" searches the address book for "bo". Once the text ends with
                // a dot, edge search resumes.
                if (!keywordStr.trim().endsWith(ClickableSpanHelper.SEPARATOR_DOT_NORMAL) && pureKeyword.startsWith(ClickableSpanHelper.SEPARATOR_AT)) {
                    String addressBookKeyword = pureKeyword.substring(1);
                    fuzzyFindAddressBookByDebounce(addressBookKeyword);
                } else {
                    List<String> trimmedKeywordStrList = new ArrayList<>(split.length);
                    for (String s : split) {
                        s = VertexWrapperHelper.getTrimmed(s);
                        trimmedKeywordStrList.add(s);
                    }

                    LogUtils.iTag(TAG, "handleSearchInputFindEdge: keywordList=" + trimmedKeywordStrList);
                    // A lone "%" segment clears the edge results instead of searching.
                    if (trimmedKeywordStrList.size() == 1 && (trimmedKeywordStrList.get(0).equals(ClickableSpanHelper.SEPARATOR_PERCENT))) {
                        handleFuzzyFindEdgeSuccessByDebounce(null);
                    } else {
                        fuzzyFindEdgeByDebounce(trimmedKeywordStrList);
                    }
                }
            }
        }
    }

    /**
     * The three edge-search paths share mRxjavaHelperForFindEdge, so results, edge searches and
     * address book lookups all pass through the same debounce.
     */
    private void handleFuzzyFindEdgeSuccessByDebounce(List<HomeSearchEdgeResultItem> list) {
        mRxjavaHelperForFindEdge.doByDebounce(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                handleFuzzyFindEdgeSuccess(list);
            }
        });
    }

    private void fuzzyFindEdgeByDebounce(List<String> list) {
        mRxjavaHelperForFindEdge.doByDebounce(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                fuzzyFindEdge(list);
            }
        });
    }

    private void fuzzyFindAddressBookByDebounce(String keyword) {
        mRxjavaHelperForFindEdge.doByDebounce(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                fuzzyFindAddressBook(keyword);
            }
        });
    }

    private void handleFuzzyFindVertexSuccessByDebounce(List<PureVertexEntity> list) {
        mRxjavaHelperForFindVertex.doByDebounce(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                handleFuzzyFindVertexSuccess(list);
            }
        });
    }

    private void fuzzyFindVertexByDebounce(String keyword, String originalKeywordStr) {
        mRxjavaHelperForFindVertex.doByDebounce(new UITask<Void>() {
            @Override
            public void doInUIThread() {
                fuzzyFindVertex(keyword, originalKeywordStr);
            }
        });
    }

    private void handleSearchInputKeywordChange(String keywordStr) {
        LogUtils.wTag(TAG, "handleSearchInputKeywordChange: mIsKeywordSearchResultSelected=" + mIsKeywordSearchResultSelected + " keyword=" + keywordStr);

        // The flag is consumed once, so the text written by selecting a vertex result does not
        // start a new search.
        if (mIsKeywordSearchResultSelected) {
            mIsKeywordSearchResultSelected = false;
            handleFuzzyFindVertexSuccessByDebounce(null);
        } else {
            String trimKeywordStr = VertexWrapperHelper.getTrimmed(keywordStr);
            if (StringUtils.isBlank(trimKeywordStr)) {
                handleFuzzyFindVertexSuccessByDebounce(null);
            } else {
                // The vertex search uses only the text after the last dot. For example, "a.b.c"
                // searches "c", and a trailing dot clears the results.
                int lastIndexDot = keywordStr.lastIndexOf(ClickableSpanHelper.SEPARATOR_DOT_NORMAL);
                if (lastIndexDot >= 0) {
                    if (lastIndexDot == keywordStr.length() - 1) {
                        handleFuzzyFindVertexSuccessByDebounce(null);
                    } else {
                        String keywordStrAfterLastDot = keywordStr.substring(lastIndexDot + 1);
                        smartFuzzyFindVertexByDebounce(keywordStrAfterLastDot);
                    }
                } else {
                    smartFuzzyFindVertexByDebounce(keywordStr);
                }
            }
        }

        // The edge search runs on every change, including after a selection or on blank text.
        handleSearchInputFindEdge(keywordStr);
    }

    private void smartFuzzyFindVertexByDebounce(String keywordStr) {
        String trimKeywordStr = VertexWrapperHelper.getTrimmed(keywordStr);

        // Keywords starting with "@" neither search vertices nor clear vertex results. Their
        // lookup goes through handleSearchInputFindEdge.
        if (!trimKeywordStr.startsWith(ClickableSpanHelper.SEPARATOR_AT)) {
            // The filtered keyword is what gets searched, and the trimmed text is passed along
            // with it.
            String trimmedKeyword = VertexWrapperHelper.getFilterKeyword(trimKeywordStr);
            if (!StringUtils.isBlank(trimmedKeyword)) {
                fuzzyFindVertexByDebounce(trimmedKeyword, trimKeywordStr);
            } else {
                handleFuzzyFindVertexSuccessByDebounce(null);
            }
        }
    }

    private void initKeyboardExtendBar() {
        mKeyboardExtendBar = findViewById(R.id.keyboard_extend_bar);

        updateViewGone(mKeyboardExtendBar, false);
    }

    private void initDotSymbolInput() {
        mDotSymbolInput = findViewById(R.id.dot_symbol_input);
        mDotSymbolInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDotSymbolInput();
            }
        });
    }

    private void handleDotSymbolInput() {
        String keywordStr = mEtKeyword.getText().toString();
        handleEtKeywordInsert(keywordStr, ClickableSpanHelper.SEPARATOR_DOT_NORMAL, false);
    }

    /**
     * This replaces [start, end) with ins and places the caret after it. For example, "ab" with
     * "." at 1..1 becomes "a.b" with the caret at 2. Both indices must lie within 0..length, or
     * StringBuilder throws.
     */
    private void handleEtKeywordInsert(String str, String ins, int start, int end) {
        StringBuilder sbKeyword = new StringBuilder(str);
        sbKeyword.replace(start, end, ins);
        updateEtKeyword(sbKeyword.toString());
        mEtKeyword.setSelection(start + ins.length());
    }

}
