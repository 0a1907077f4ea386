/*
 * Feeds each frame of a ValueAnimator into one table cell: the animated value, which must be an
 * Integer for the cast, becomes the cell's bgForChangeAlpha, and the cell is redrawn.
 */
package app.table.animation;

import android.animation.ValueAnimator;

import com.selvotra.awesome.view.widget.table.AwesomeTableCellView;

/**
 * 表格单元格动画监听
 */
public class CellAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final AwesomeTableCellView cellView;

    public CellAnimationListener(AwesomeTableCellView cellView){
        this.cellView=cellView;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        cellView.bgForChangeAlpha=(int) animation.getAnimatedValue();
        // Redraw is requested so the new alpha shows on the next frame.
        cellView.invalidate();
    }



}
