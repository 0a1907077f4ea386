package com.selvotra.awesome.view.widget.edittext;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that can show its text in groups (pattern) joined by a separator, e.g. pattern
 * {3, 4, 4} and separator " " show "13812345678" as "138 1234 5678". getTextEx gives the text
 * without separators, getTextTrimmed the same without surrounding blanks.
 */
public class AwesomeEditText extends AppCompatEditText {

    /**
     * Told when the field gains or loses focus.
     */
    public interface Listener {

        default void onFocusChanged(AwesomeEditText editText, boolean hasFocus) {
        }
    }

    private String separator = "";

    private int[] pattern;

    private Listener focusListener;

    private boolean formatting;

    public AwesomeEditText(Context context) {
        super(context);
        init();
    }

    public AwesomeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AwesomeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                format(s);
            }
        });
    }

    public void setSeparator(String separator) {
        this.separator = separator == null ? "" : separator;
        format(getText());
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
        format(getText());
    }

    public void setOnEditFocusChangeListener(Listener listener) {
        this.focusListener = listener;
    }

    /**
     * The text without separators.
     */
    public String getTextEx() {
        String text = getText() == null ? "" : getText().toString();
        return separator.isEmpty() ? text : text.replace(separator, "");
    }

    public String getTextTrimmed() {
        return getTextEx().trim();
    }

    private void format(Editable editable) {
        if (formatting || editable == null || pattern == null || pattern.length == 0 || separator.isEmpty()) {
            return;
        }
        String raw = editable.toString().replace(separator, "");
        StringBuilder sb = new StringBuilder();
        int index = 0;
        for (int i = 0; i < pattern.length && index < raw.length(); i++) {
            int end = Math.min(raw.length(), index + pattern[i]);
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(raw, index, end);
            index = end;
        }
        if (index < raw.length()) {
            sb.append(raw.substring(index));
        }
        String formatted = sb.toString();
        if (!formatted.equals(editable.toString())) {
            formatting = true;
            editable.replace(0, editable.length(), formatted);
            formatting = false;
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focusListener != null) {
            focusListener.onFocusChanged(this, focused);
        }
    }
}
