/*
 * Rewrites the search keyword during editing so that it does not start with DOT and so that an
 * inserted DOT next to another DOT collapses into one. The old text saved in
 * fragment.searchKeyword is compared with the new text. Each rewrite calls setText, which reruns
 * this watcher inside the outer pass. The outer pass then continues with its own local copies of
 * the old and new text.
 */
package app.project.member.remove.listener;

import android.text.Editable;
import android.text.TextWatcher;

import app.mind.text.compose.VertexSpanBuilder;

import com.selvotra.mind.module.project.member.remove.action.view.ProjectMemberRemoveActionFragment;

public class SearchTextWatcher implements TextWatcher {

    public final ProjectMemberRemoveActionFragment fragment;

    public SearchTextWatcher(ProjectMemberRemoveActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String message = "beforeTextChanged: charSequence=" + charSequence;
        // Saves the text as it was before each edit; afterTextChanged treats it as the old value.
        fragment.searchKeyword = charSequence.toString();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String message = "onTextChanged: charSequence=" + charSequence;
        String keyword = fragment.searchKeyword;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String searchText = editable.toString();

        String textValue = fragment.searchKeyword;
        // stays true unless the cursor has to be moved to the end of the text
        boolean skipSelection = true;
        boolean consumed = false;
        // When the new text starts with DOT, a longer text is reverted to the old one, and a
        // shorter text loses its first character.
        if (searchText.startsWith(VertexSpanBuilder.DOT)) {
            if (searchText.length() > textValue.length()) {
                fragment.keywordEditText.setText(textValue);
                consumed = true;
            } else if (searchText.length() < textValue.length()) {
                String trimmed = searchText.substring(1);
                fragment.keywordEditText.setText(trimmed);
                consumed = true;
            }
        }
        // With text xD and the cursor at the end, typing D gives xDD with cursor 3. The two
        // characters before the cursor are both DOT, so they become one DOT, giving xD with the
        // cursor at 2.
        if (searchText.length() > textValue.length()) {
            int selectionStart = fragment.keywordEditText.getSelectionStart();
            if (selectionStart > 1) {
                String str = searchText.substring(selectionStart - 1, selectionStart);
                String suffix = searchText.substring(selectionStart - 2, selectionStart - 1);
                if (str.equals(VertexSpanBuilder.DOT) && suffix.equals(VertexSpanBuilder.DOT)) {
                    StringBuilder sb = new StringBuilder(searchText);
                    sb.replace(selectionStart - 2, selectionStart, VertexSpanBuilder.DOT);
                    String replaced = sb.toString();
                    fragment.keywordEditText.setText(replaced);
                    fragment.keywordEditText.setSelection(selectionStart - 1);
                    consumed = true;
                }
                // The same collapse applies when the cursor lands between two DOTs. Old xD with
                // the cursor at 1 becomes xDD with cursor 2 after typing D. Characters 1 and 2
                // then merge, giving xD with cursor 1.
                if (selectionStart < searchText.length()) {
                    String sufString = searchText.substring(selectionStart, selectionStart + 1);
                    if (str.equals(VertexSpanBuilder.DOT) && sufString.equals(VertexSpanBuilder.DOT)) {
                        StringBuilder sb = new StringBuilder(searchText);
                        sb.replace(selectionStart - 1, selectionStart + 1, VertexSpanBuilder.DOT);
                        String replaced = sb.toString();
                        fragment.keywordEditText.setText(replaced);
                        fragment.keywordEditText.setSelection(selectionStart - 1);
                        consumed = true;
                    }
                }
            }
        }
        // When the old text is blank or ends with DOT, and the new text ends with DOT at the
        // cursor, isSearching alternates. A clear flag is set and the old text is restored, and a
        // set flag is cleared. Every other case clears it.
        if (textValue.trim().equals("") || textValue.endsWith(VertexSpanBuilder.DOT)) {
            if (searchText.endsWith(VertexSpanBuilder.DOT)) {
                int selStart = fragment.keywordEditText.getSelectionStart();
                if (selStart == searchText.length()) {
                    if (!fragment.isSearching) {
                        fragment.isSearching = true;
                        fragment.keywordEditText.setText(textValue);
                    } else {
                        fragment.isSearching = false;
                        skipSelection = consumed;
                    }
                } else {
                    fragment.isSearching = false;
                }
            } else {
                fragment.isSearching = false;
            }
        } else {
            if (searchText.length() == textValue.length()) {
                skipSelection = consumed;
            }
            fragment.isSearching = false;
        }

        // skipSelection becomes false only where a branch copies a false consumed into it; in that
        // case the cursor moves to the end of the new text.
        if (!skipSelection) {
            fragment.keywordEditText.setSelection(searchText.length());

        }

        fragment.keywordEditText.getTextTrimmed();
        fragment.resetState();
    }
}
