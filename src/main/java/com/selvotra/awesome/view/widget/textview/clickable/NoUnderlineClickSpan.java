/*
 * Abstract ClickableSpan whose drawing only turns underline off, skipping the base link coloring;
 * subclasses supply onClick.
 */
package com.selvotra.awesome.view.widget.textview.clickable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderlineClickSpan extends ClickableSpan {

    public NoUnderlineClickSpan() {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }

}
