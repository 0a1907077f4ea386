package com.selvotra.mind.module.edge.move.view;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.layout.flowlayout.AwesomeFlowLayoutScrollView;
import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.command.generator.edge.request.MoveEdgeCommandRequestBody;
import com.selvotra.data.center.command.model.entity.CommandWrapperEntity;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.edge.move.contract.DalvaDexContract;
import com.selvotra.mind.module.edge.move.model.DalvaDexModel;
import com.selvotra.mind.module.edge.move.model.entity.VertexSearchResultItem;
import com.selvotra.mind.module.edge.move.presenter.DalvaDexPresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.command.cache.CommandCache;
import app.command.cache.CommandPoller;
import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;
import app.rxutil.Debouncer;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.ui.tip.ToastUtils;
import app.util.AppUtils;
import app.util2.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import dalvadex.listener.AlphaAnimatorListener;
import dalvadex.listener.EmptyClickListener;
import dalvadex.listener.PanelCollapseClickListener;
import dalvadex.listener.PanelStateListener;
import dalvadex.listener.SearchEditorActionListener;
import dalvadex.listener.SearchTextWatcher;
import dalvadex.listener.ToggleDetailClickListener;
import dalvadex.listener.ToggleModeClickListener;
import dalvadex.listener.VertexSearchResultAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Moves the selected child (or note-child) edges of one vertex to another vertex. The screen is a
 * panel that slides up over the edge batch screen: the keyword is looked up among the vertices of
 * the org, and tapping a result moves the edges there. Every way out collapses the panel first.
 */
@Route(path = "/edge/move")
public class DalvaDexActivity extends BaseActivity<DalvaDexPresenter, DalvaDexModel> implements DalvaDexContract.View {
    public static final String TAG = DalvaDexActivity.class.getSimpleName();

    public SlidingUpPanelLayout slidingPanel;
    public View maskView;
    public ConstraintLayout container;
    public ImageView backIcon;
    public TextView titleView;
    public TextView cancelView;
    public AwesomeEditText keywordEditText;
    public AwesomeFlowLayoutScrollView resultScrollView;
    public TextView emptyText;

    /**
     * Lookups and taps on results each go through their own debouncer.
     */
    public Debouncer searchDebouncer;
    public Debouncer clickDebouncer;

    /**
     * The vertex the edges are moved from, and the ids of the edges being moved.
     */
    public String vertexId;
    public ArrayList<String> vertexIdList;
    public String org;
    public boolean isAboutNote;

    /**
     * The input text as it was before the latest edit.
     */
    public String pendingOrg;
    public List<VertexSearchResultItem> resultItems = new ArrayList<>();

    /**
     * Last keyboard visibility reported by the listener registered in onResume.
     */
    public boolean keyboardVisible;
    /**
     * Set when the panel must collapse once the keyboard is down.
     */
    public boolean pendingCollapse;
    /**
     * Set while an expand request is in flight; cleared when the panel reports EXPANDED or
     * COLLAPSED.
     */
    public boolean panelExpanding;

    public interface CollapseCallback {
        void onCollapsed();
    }

    @Override
    public List<View> getTouchViews() {
        return new ArrayList<>(Arrays.asList(container));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edge_move;
    }

    @Override
    public void initData() {
        vertexId = getIntent().getStringExtra("data_vertex_id");
        vertexIdList = getIntent().getStringArrayListExtra("data_vertex_id_list");
        org = getIntent().getStringExtra("data_org");
        isAboutNote = getIntent().getBooleanExtra("data_is_about_note", false);
        LogUtils.log(Log.VERBOSE, TAG, "initData: mOrg=" + org + " mVertexId=" + vertexId + " mVertexIdList=" + vertexIdList);
        ((BaseMindModel) presenter.model).mindId = org;

        searchDebouncer = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        clickDebouncer = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initView() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        slidingPanel = findViewById(R.id.edge_move_sliding_layout);
        slidingPanel.setHorizontalOffsetFixed(true);
        slidingPanel.addPanelSlideListener(new PanelStateListener(this));

        maskView = findViewById(R.id.edge_move_mask_view);
        maskView.setOnClickListener(new PanelCollapseClickListener(this));

        container = findViewById(R.id.edge_move_container);
        // Taps on the card are consumed so they do not reach the mask below it.
        container.setOnClickListener(EmptyClickListener.INSTANCE);

        backIcon = findViewById(R.id.toolbar_left_back);
        backIcon.setOnClickListener(new ToggleDetailClickListener(this));
        titleView = findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText(R.string.tips_operate_move);
        cancelView = findViewById(R.id.tv_search_cancel);
        cancelView.setOnClickListener(new ToggleModeClickListener(this));

        keywordEditText = findViewById(R.id.et_search_keyword);
        keywordEditText.setHint(R.string.hints_input_vertex);
        keywordEditText.addTextChangedListener(new SearchTextWatcher(this));
        keywordEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        resultScrollView = findViewById(R.id.edge_move_result_list);
        emptyText = findViewById(R.id.edge_move_result_empty);
        ViewHelper.setVisible(emptyText, false);
    }

    @Override
    public void initObservers() {
        // The panel slides up shortly after the screen opens, and the keyboard follows once the
        // slide has begun.
        RxUtils.runDelayed(new Step<Void>() {
            @Override
            public void execute() {
                if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED && !panelExpanding) {
                    panelExpanding = true;
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    if (maskView.getVisibility() == View.GONE) {
                        maskView.setVisibility(View.VISIBLE);
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 0.25F);
                        animator.addUpdateListener(new AlphaAnimatorListener(DalvaDexActivity.this));
                        animator.setDuration(300L);
                        animator.start();
                    }
                }
            }
        }, 250L, TimeUnit.MILLISECONDS);
        RxUtils.runDelayed(new Step<Void>() {
            @Override
            public void execute() {
                keywordEditText.requestFocus();
                KeyboardUtils.showKeyboard(keywordEditText);
            }
        }, 500L, TimeUnit.MILLISECONDS);
    }

    public final void collapsePanel() {
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Does nothing if the panel is already collapsed; otherwise collapsing leads to finish through
     * onPanelStateChanged.
     */
    public final void collapsePanelIfExpanded(CollapseCallback callback) {
        if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            collapsePanel();
        }
        if (callback != null) {
            callback.onCollapsed();
        }
    }

    public final void onPanelStateChanged(SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            panelExpanding = false;
            ViewHelper.setVisible(slidingPanel, false);
            finish();
        } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            panelExpanding = false;
        }
    }

    /**
     * Shows the vertices the edges can move to. A null list clears them; the empty text shows only
     * when a keyword was searched and nothing matched.
     */
    public final void handleSearchSuccess(List<VertexSearchResultItem> items) {
        resultItems.clear();
        if (AppUtils.CollectionUtils.isNotEmpty(items)) {
            resultItems.addAll(items);
        }
        resultScrollView.getFlowLayout().setAdapter(new VertexSearchResultAdapter(this, resultItems));
        boolean empty = resultItems.isEmpty() && items != null;
        ViewHelper.setVisible(emptyText, empty);
    }

    @Override
    public void onFuzzyFindVertexSuccess(List<VertexSearchResultItem> list) {
        LogUtils.log(Log.INFO, TAG, "onFuzzyFindVertexSuccess: list=" + list);
        handleSearchSuccess(list);
    }

    @Override
    public void onFuzzyFindVertexFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onFuzzyFindVertexFailure: errorMsg=" + errorMsg);
    }

    /**
     * The local move is done: the server is told through a move command, the other screens get
     * both parents, and the panel closes.
     */
    @Override
    public void onMoveEdgeSuccess(List<PureVertexEntity> moveEntityList, PureVertexEntity fromParentEntity, PureVertexEntity toParentEntity) {
        LogUtils.log(Log.INFO, TAG, "onMoveEdgeSuccess: from=" + fromParentEntity + " to=" + toParentEntity + " list=" + moveEntityList);
        MoveEdgeCommandRequestBody body = new MoveEdgeCommandRequestBody();
        body.org = org;
        body.oldRoleA = fromParentEntity.id;
        body.newRoleA = toParentEntity.id;
        body.roleBs = vertexIdList;
        body.type = AppUtils.CollectionUtils.getSortType(isAboutNote);
        CommandWrapperEntity command = new CommandWrapperEntity();
        command.commandType = "EDGE_MOVE_ITEMS";
        command.param = body;
        CommandCache.getInstance().addCommand(command);

        List<PureVertexEntity> parents = new ArrayList<>(Arrays.asList(fromParentEntity, toParentEntity));
        TargetInfo batchEvent = new DetailedTargetInfo();
        batchEvent.target = VertexEvent.TARGET_VERTEX_COMMON;
        batchEvent.type = VertexEvent.TYPE_VERTEX_BATCH_UPDATED;
        batchEvent.data = JSON.toJSONString(parents);
        EventBus.getDefault().post(batchEvent);

        // The edge batch screen rebuilds its rows from the vertex the edges left.
        TargetInfo sourceEvent = new DetailedTargetInfo();
        sourceEvent.target = 70656;
        sourceEvent.type = VertexEvent.TYPE_VERTEX_UPDATED;
        sourceEvent.data = JSON.toJSONString(fromParentEntity);
        EventBus.getDefault().post(sourceEvent);

        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, ResourceUtils.getString2(R.string.tips_move_success));
        // With the keyboard open, the collapse waits for the listener in onResume.
        if (keyboardVisible) {
            pendingCollapse = true;
            KeyboardUtils.toggleKeyboard(this);
        } else {
            collapsePanelIfExpanded(null);
        }
    }

    @Override
    public void onMoveEdgeFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onMoveEdgeFailure: errorMsg=" + errorMsg);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, ResourceUtils.getString2(R.string.tips_move_failure));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
    }

    @Override
    public void onBackPressed() {
        // Back collapses the panel instead of finishing at once; finish follows the collapse.
        collapsePanelIfExpanded(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the panel opens with no transition.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onVisibilityChanged(boolean shown) {
                // A hide while pendingCollapse is set completes the collapse that was put off.
                if (keyboardVisible != shown) {
                    keyboardVisible = shown;
                    if (!keyboardVisible && pendingCollapse) {
                        pendingCollapse = false;
                        collapsePanelIfExpanded(null);
                    }
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        CommandPoller.getInstance().flush();
    }
}
