/*
 * Reads and writes plain text on the system clipboard through the ClipboardManager service;
 * getText and setTextClipboard delegate to getText2 and setText, so each pair behaves the same.
 */
package app.util2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtils {
  /**
   * clipboard
   *
   * @return the text of clipboard, or "" if there is none
   */
  public static String getText2(Context context) {
    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = clipboard.getPrimaryClip();
    // Only the first clip item is read; no clip, an empty clip or an item whose getText is null
    // all give an empty string, never null.
    if (clip != null && clip.getItemCount() > 0) {
      CharSequence text = clip.getItemAt(0).getText();
      return text != null ? text.toString() : "";
    }
    return "";
  }

  /**
   * copy text to clipboard
   *
   * @param text The text.
   */
  public static void setTextClipboard(Context context, String text) {
    setText(context, text);
  }

  public static String getText(Context context) {
    return getText2(context);
  }

  public static void setText(Context context, String text) {
    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // The label is fixed and the new clip replaces any previous primary clip.
    clipboard.setPrimaryClip(ClipData.newPlainText("Label", text));
  }
}
