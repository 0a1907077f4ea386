/*
 * Shows the search settings list inside a sliding-up panel, with a tappable mask view behind it.
 * initData sizes the panel and the card beyond the screen and wires the panel-state and mask
 * listeners. initObservers fills the list and, 250 ms later, expands the panel and fades in the
 * mask. Closing goes through the panel: closeActivity collapses it, and onPanelStateChanged
 * finishes the activity once the COLLAPSED state arrives. The delayed expand and the state
 * callback share expandRequested, so only one expand is pending at a time. Window transitions are
 * turned off on both entry and exit.
 */
package com.selvotra.mind.module.vertex.search.settings.special.view;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.cardview.AwesomeCardView;
import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.search.settings.model.VertexSearchSettingsModel;
import com.selvotra.mind.module.vertex.search.settings.presenter.VertexSearchSettingsPresenter;
import com.selvotra.mind.module.vertex.search.settings.view.VertexSearchSettingsActivity;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.menu.bottom.popup.BottomSearchItemConverter;
import app.vertex.search.settings.special.listener.ExpandAnimatorListener;
import app.vertex.search.settings.special.listener.SpecialPanelAlphaListener;
import app.vertex.search.settings.special.listener.SpecialPanelStateListener;
import app.vertex.search.settings.special.listener.SpecialPanelToggleListener;
import app.util2.ResourceUtils;
import app.util2.CollectionUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/vertex/search/settings/special")
public class VertexSearchSettingsSpecialActivity extends VertexSearchSettingsActivity<VertexSearchSettingsPresenter,
        VertexSearchSettingsModel> {

    /**
     * Shadows the base class's TAG so that log lines from this onCreate name the subclass.
     */
    public static final String TAG = VertexSearchSettingsSpecialActivity.class.getSimpleName();

    public SlidingUpPanelLayout slidingPanel;
    public AwesomeCardView cardView;
    public View maskView;

    /**
     * Set when the delayed expand is issued and cleared when the panel reaches EXPANDED or
     * COLLAPSED. It blocks a second expand while one is still pending.
     */
    public boolean expandRequested;

    /**
     * Returning true makes the base skip setTheme in onCreate and turns on the adapter's card
     * style.
     */
    @Override
    public boolean isSlidingPanelMode() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_search_settings_special;
    }

    /**
     * The base setup runs first, so the list and the adapter exist before the panel views are
     * wired.
     */
    @Override
    public void initData() {
        super.initData();

        LogUtils.print("initView 00");

        slidingPanel = findViewById(R.id.vertex_search_settings_special_sliding_layout);
        slidingPanel.setHorizontalOffsetFixed(true);

        // The panel height is the screen height plus 10 dp converted to pixels. For example, on a
        // 2000 px screen where 10 dp converts to 30 px, the panel is 2030 px tall.
        int height = getResources().getDisplayMetrics().heightPixels;
        int offSetHeight = CollectionUtils.INSTANCE.dpToPx(this, 10);
        int heightOut = height + offSetHeight;
        ViewHelper.setHeight(slidingPanel, heightOut);

        slidingPanel.addPanelSlideListener(new SpecialPanelStateListener(this));

        cardView = findViewById(R.id.vertex_search_settings_special_card_view);

        // The card is made 24 dp wider than the screen, and a negative left margin resource shifts
        // it to the left.
        int width = getResources().getDisplayMetrics().widthPixels;
        int offSetWidth = CollectionUtils.INSTANCE.dpToPx(this, 24);
        int widthOut1 = width + offSetWidth;
        ViewHelper.setWidth(cardView, widthOut1);

        int leftMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_negative_12);
        ViewHelper.setLeftMargin(cardView, leftMargin);

        // Taps on the mask go to the toggle listener, which holds this activity.
        maskView = findViewById(R.id.vertex_search_settings_special_mask_view);
        SpecialPanelToggleListener specialPanelToggleListener = new SpecialPanelToggleListener(this);
        maskView.setOnClickListener(specialPanelToggleListener);
    }

    /**
     * Replaces the base version rather than calling it. It repeats the base's list fill and then
     * schedules the panel expansion.
     */
    @Override
    public void initObservers() {
        List<MultiItemEntity> menuItems = BottomSearchItemConverter.buildItems(menuOperationEntities, false);
        itemAdapter.setNewData(menuItems);
        itemAdapter.expandAll();

        // Expand the panel and fade in the mask shortly after the list is filled
        RxUtils.runDelayed(new Step<Void>() {
            @Override
            public void execute() {
                // The expansion is skipped if the panel is already expanded or an expand is still
                // pending.
                if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED &&
                        !expandRequested) {
                    expandRequested = true;
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

                    // The mask fade starts only from GONE; a mask that is already visible is left
                    // as it is.
                    if (maskView.getVisibility() == View.GONE) {
                        maskView.setVisibility(View.VISIBLE);
                        // Animates a value from 0 to 0.25 over 300 ms. Each frame goes to the
                        // alpha listener, and the start and end events go to the expand listener.
                        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 0.25f);
                        ExpandAnimatorListener expandAnimatorListener = new ExpandAnimatorListener(VertexSearchSettingsSpecialActivity.this, null);
                        alphaAnimator.addListener(expandAnimatorListener);
                        SpecialPanelAlphaListener specialPanelAlphaListener = new SpecialPanelAlphaListener(VertexSearchSettingsSpecialActivity.this);
                        alphaAnimator.addUpdateListener(specialPanelAlphaListener);
                        alphaAnimator.setDuration(300);
                        alphaAnimator.start();
                    }
                }
            }
        }, 250, TimeUnit.MILLISECONDS);
    }

    /**
     * Back presses collapse the panel instead of finishing directly; finishing happens in
     * onPanelStateChanged. When the panel is already COLLAPSED, this method does nothing.
     */
    @Override
    public void closeActivity() {
        if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            collapsePanel();
        }
    }

    public final void collapsePanel() {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Reaching COLLAPSED clears the pending flag, hides the panel and finishes the activity.
     * Reaching EXPANDED only clears the flag, and any other state changes nothing.
     */
    public final void onPanelStateChanged(SlidingUpPanelLayout.PanelState panelState) {
        if (panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            expandRequested = false;
            ViewHelper.setVisible(slidingPanel, false);
            finish();
        } else {
            if (panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                expandRequested = false;
            }
        }
    }

    /**
     * Passing 0 for both animations turns off the window exit animation after finishing.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * The window enter animation is turned off before the base onCreate runs. The base skips
     * setTheme because sliding-panel mode is on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.println(Log.WARN, TAG, "onCreate: =======");
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }
}
