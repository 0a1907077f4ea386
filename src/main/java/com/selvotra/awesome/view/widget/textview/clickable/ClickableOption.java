package com.selvotra.awesome.view.widget.textview.clickable;

/**
 * One clickable piece of text for SmartClickableSpan.Builder: its text, its colour (a colour
 * resource id) and the span that receives taps and long presses on it.
 */
public class ClickableOption {

    private String text;
    private int color;
    private AwesomeClickSpan onClick;

    public ClickableOption setText(String text) {
        this.text = text;
        return this;
    }

    public ClickableOption setColor(int color) {
        this.color = color;
        return this;
    }

    public ClickableOption setOnClick(AwesomeClickSpan onClick) {
        this.onClick = onClick;
        return this;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public AwesomeClickSpan getOnClick() {
        return onClick;
    }
}
