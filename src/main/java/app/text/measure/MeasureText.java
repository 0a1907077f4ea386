/*
 * Holds one localized string, loaded from resources when the class is first initialized.
 */
package app.text.measure;

import com.selvotra.data.center.R;

import app.util2.ResourceUtils;

public class MeasureText {
    public static final String measureWord = ResourceUtils.getString(R.string.single_chinese_word_for_measure);
}
