package app.ui.widget.table.cell.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.table.AwesomeTableCellView;

/**
 * When the panel around a table cell is laid out anew (it moved or changed size), the cell stops
 * being drawn as pressed, as it does when the panel slides.
 */
public class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final AwesomeTableCellView cellView;

    public LayoutChangeListener(AwesomeTableCellView cellView) {
        this.cellView = cellView;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            cellView.setPressed(false);
        }
    }
}
