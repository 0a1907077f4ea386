/*
 * Attaches one style span to the range [start, end) of a spannable and returns the same object, so
 * calls can be chained. The spans cover tap handling with a custom color and underline, text
 * color, absolute size and font family.
 */
package app.util2;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class SpanUtils {

    public static SpannableString setClickSpan(SpannableString spannableString,
                                               final View.OnClickListener clickListener,
                                               final int color,
                                               final boolean underline,
                                               int start,
                                               int end) {

        // The span reacts to taps only when the TextView uses a movement method such as
        // LinkMovementMethod.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the link color and underline first, and the two lines after it
                // override both.
                super.updateDrawState(ds);
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // A null listener leaves the text styled as a link, but tapping it does nothing.
                if (clickListener != null) {
                    clickListener.onClick(widget);
                }
            }
        }, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString setForegroundColor(SpannableString spannableString, int color, int start, int end) {
        // Because the span is INCLUSIVE_EXCLUSIVE, text inserted at start takes the color and text
        // inserted at end does not.
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableStringBuilder setForegroundColorForBuilder(SpannableStringBuilder builder, int color, int start, int end) {
        builder.setSpan(new ForegroundColorSpan(color), start, end, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The size is in pixels, because AbsoluteSizeSpan(int) is given no dip flag.
     */
    public static SpannableString setAbsoluteSize(SpannableString spannableString, int size, int start, int end) {
        spannableString.setSpan(new AbsoluteSizeSpan(size), start, end, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString setTypeface(SpannableString spannableString, String fontFamily, int start, int end) {
        spannableString.setSpan(new TypefaceSpan(fontFamily), start, end, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
