/*
 * Records a view with its four edges; the constructor also copies top and bottom into initialTop
 * and initialBottom, which keep those values after top or bottom is moved.
 */
package app.widget.pinnedheader.holder;

import android.view.View;

public class PinnedItem {
    public View view;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int initialTop;
    public int initialBottom;

    public PinnedItem(View view, int left, int top, int right, int bottom) {
        this.view = view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        this.initialTop = top;
        this.initialBottom = bottom;
    }
}
