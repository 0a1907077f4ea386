package com.selvotra.awesome.view.widget.textview.clickable;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Text built from plain and clickable pieces. Builder.into puts it into a TextView with an
 * AwesomeLinkMovementMethod, which highlights the pressed piece and passes taps and long presses
 * to its AwesomeClickSpan.
 */
public class SmartClickableSpan {

    private final SpannableStringBuilder mSpannableStringBuilder;

    private SmartClickableSpan(SpannableStringBuilder spannableStringBuilder) {
        mSpannableStringBuilder = spannableStringBuilder;
    }

    public SpannableStringBuilder getSpannableStringBuilder() {
        return mSpannableStringBuilder;
    }

    public static class Builder {
        private final Context context;
        private final SpannableStringBuilder text = new SpannableStringBuilder();
        /**
         * Colour resource ids.
         */
        private int highlightColor = android.R.color.transparent;
        private int highlightBgColorId;
        private int highlightTextColorId;
        private int highlightIconColorId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHighlightColor(int highlightColor) {
            this.highlightColor = highlightColor;
            return this;
        }

        public Builder setHighlightBgColorId(int highlightBgColorId) {
            this.highlightBgColorId = highlightBgColorId;
            return this;
        }

        public Builder setHighlightTextColorId(int highlightTextColorId) {
            this.highlightTextColorId = highlightTextColorId;
            return this;
        }

        public Builder setHighlightIconColorId(int highlightIconColorId) {
            this.highlightIconColorId = highlightIconColorId;
            return this;
        }

        public Builder regularText(String str) {
            text.append(str);
            return this;
        }

        public Builder clickableText(ClickableOption option) {
            int start = text.length();
            text.append(option.getText());
            int end = text.length();
            if (option.getOnClick() != null) {
                text.setSpan(option.getOnClick(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (option.getColor() != 0) {
                text.setSpan(new ForegroundColorSpan(context.getResources().getColor(option.getColor())),
                        start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return this;
        }

        public SmartClickableSpan into(TextView textView, boolean isLongPressEnabled) {
            textView.setHighlightColor(context.getResources().getColor(highlightColor));
            // A recycled row keeps its movement method, so its layout listener is added only once.
            AwesomeLinkMovementMethod movementMethod = textView.getMovementMethod() instanceof AwesomeLinkMovementMethod
                    ? (AwesomeLinkMovementMethod) textView.getMovementMethod()
                    : new AwesomeLinkMovementMethod(context, textView);
            movementMethod.setIsLongPressEnabled(isLongPressEnabled);
            movementMethod.setHighlightBgColorId(highlightBgColorId);
            movementMethod.setHighlightTextColorId(highlightTextColorId);
            movementMethod.setHighlightIconColorId(highlightIconColorId);
            textView.setMovementMethod(movementMethod);
            textView.setText(text, TextView.BufferType.SPANNABLE);
            return new SmartClickableSpan(text);
        }
    }
}
