/*
 * Clears a table cell's pressed state while a vertical slide panel moves, so the cell is not drawn
 * as pressed during a slide; panel state changes are ignored.
 */
package app.table.animation;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlideVerticalPanelLayout;
import com.selvotra.awesome.view.widget.table.AwesomeTableCellView;

public class CellPanelListener implements SlideVerticalPanelLayout.PanelSlideListener  {


    public final AwesomeTableCellView cellView;

    public CellPanelListener(AwesomeTableCellView cellView){
        this.cellView=cellView;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // This runs for every slide offset reported, so the reset repeats through the whole drag.
        cellView.setPressed(false);

    }

    @Override
    public void onPanelStateChanged(View panel, SlideVerticalPanelLayout.PanelState previousState, SlideVerticalPanelLayout.PanelState newState) {

    }




}
