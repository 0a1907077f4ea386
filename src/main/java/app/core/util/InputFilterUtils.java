package app.core.util;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Adds an input filter to an editor after the filters it already has.
 */
public class InputFilterUtils {

    public static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] newFilters = Arrays.copyOf(filters, filters.length + 1);
        newFilters[filters.length] = filter;
        editText.setFilters(newFilters);
    }
}
