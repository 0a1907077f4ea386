/*
 * Relays state changes of the sliding vertical panel to the fragment, passing on only the new
 * state. Slide offsets are ignored.
 */
package project.vertex.forward.action.listener;

import android.view.View;

import com.selvotra.awesome.view.widget.slidepanel.SlideVerticalPanelLayout;
import com.selvotra.mind.module.project.vertex.forward.action.view.ProjectVertexForwardActionFragment;

/**
 * 面板改变监听
 */
public class PanelSlideListener implements SlideVerticalPanelLayout.PanelSlideListener {
    public final ProjectVertexForwardActionFragment fragment;

    public PanelSlideListener(ProjectVertexForwardActionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The panel view and previous state are dropped; the fragment reacts only to the state the
     * panel ends in.
     */
    @Override
    public void onPanelStateChanged(View panel, SlideVerticalPanelLayout.PanelState previousState,
                                    SlideVerticalPanelLayout.PanelState newState) {
        //面板监听
        fragment.onPanelStateChanged(newState);
    }

    /**
     * Left empty, so dragging between states changes nothing until the state callback fires.
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }
}
