/*
 * An InputFilter that either passes every edit through or, when allowAll is false, undoes every
 * edit: insertions become empty text and deletions put back the text they would remove.
 */
package app.util2;

import android.text.InputFilter;
import android.text.Spanned;

public class EmptyInputFilter implements InputFilter {

  public final boolean allowAll;

  /**
   * false rejects any typed text.
   */
  public EmptyInputFilter(boolean allowAll) {
    this.allowAll = allowAll;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end,
                             Spanned dest, int dstart, int dend) {

    if (allowAll) {
      // null tells the framework to keep the source unchanged.
      return null;
    }

    if (source.length() < 1)
      return dest.subSequence(dstart, dend);

    return "";
  }

}
