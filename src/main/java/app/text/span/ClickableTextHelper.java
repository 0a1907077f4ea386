/*
 * Builds a spannable text from plain pieces and colored clickable links, then shows it in a
 * TextView. SpanTextBuilder collects the text and colors first. The ClickableTextHelper
 * constructor should come after all appends, because it reads the builder's text and colors once,
 * optionally installs a LongPressLinkMovement, and sets the text.
 */
package app.text.span;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ClickableTextHelper {

	public SpanTextBuilder builder;
	public TextView textView;

	public ClickableTextHelper(SpanTextBuilder builder, TextView textView, boolean amazon, boolean longPressable) {

		this.textView = textView;
		this.builder = builder;
		textView.setHighlightColor(builder.highlightColor);

		// Only when the flag is set does a LongPressLinkMovement take over touch handling;
		// otherwise the TextView's current movement method is left as it is.
		if (amazon) {
			LongPressLinkMovement movement = new LongPressLinkMovement(textView.getContext(), textView);
			movement.longPressEnabled = longPressable;
			movement.highlightColor = builder.linkBackground;
			movement.pressedColor = builder.highlightTextColor;
			movement.defaultTextColor = builder.pressedColor;
			this.textView.setMovementMethod(movement);
		}

		// TextView.setText(CharSequence text, BufferType type): use this method to set the text to be Spannable type.
		this.textView.setText(builder.text, TextView.BufferType.SPANNABLE);

		this.textView.setFocusableInTouchMode(true);

	} // END ClickableTextHelper

	public static class SpanTextBuilder {

		public SpannableStringBuilder text = new SpannableStringBuilder();
		public int highlightColor = 0;
		public int linkBackground = android.R.color.transparent;
		public int highlightTextColor = android.R.color.black;
		public int pressedColor = android.R.color.black;

		public final Context context;

		public SpanTextBuilder(Context context) {

			this.context = context;
		}

		@NonNull
		public SpanTextBuilder appendLink(SpanInfo spanInfo) {

			String link = spanInfo.text;
			text.append(link);

			ClickableSpan clickableSpan = spanInfo.span;
			// The link was just appended, so its last occurrence is the new copy at the end; for
			// example, text "ab" plus link "cd" gives "abcd", start 2, end 4.
			int index = text.toString().lastIndexOf(link);
			int start = index;
			int end = text.toString().lastIndexOf(link) + link.length();

			text.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			// The span info's index is used as a color resource id, and -1 falls back to plain
			// blue.
			int color = spanInfo.index;

			color = color != -1 ? context.getResources().getColor(color) : Color.BLUE;
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
			text.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			return this;
		}

		@NonNull
		public SpanTextBuilder appendText(String text) {
			this.text.append(text).append("");

			return this;
		}

	} // end builder

}
