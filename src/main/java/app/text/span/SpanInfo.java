/*
 * Holder for a span, its text and an index, which starts at -1 until it is assigned.
 */
package app.text.span;

import android.text.style.ClickableSpan;

/**
 * span信息
 */
public class SpanInfo {


    /**
     * 3个属性对应点击或长按的span数据
     */
    public String text;
    public ClickableSpan span;
    public int index = -1;

}
