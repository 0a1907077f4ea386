/*
 * Shows a sliding-up panel over a mask and hosts a fragment, obtained from the router, that is
 * given the vertex and group read from the launching intent. initView reads the serialized vertex
 * wrapper and the group id, then looks the group up in PureGroupCache. initData finds and sizes
 * the views and gets the fragment. initObservers uses the fields set by both, so it must run after
 * them: it installs the fragment, then after 250 ms expands the panel and fades the mask in.
 * Collapsing the panel through collapsePanel reaches onPanelStateChanged, which finishes the
 * activity, and the animating flag stops a second expansion from starting while the panel is
 * sliding.
 */
package com.selvotra.mind.module.project.vertex.forward.view;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.cardview.AwesomeCardView;
import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.adapter.ProjectMemberItemAdapter;
import com.selvotra.mind.module.project.vertex.forward.action.view.ProjectVertexForwardActionFragment;
import com.selvotra.mind.module.project.vertex.forward.model.ProjectVertexForwardModel;
import com.selvotra.mind.module.project.vertex.forward.presenter.ProjectVertexForwardPresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.event.TargetInfo;
import app.rxutil.Debouncer;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.group.cache.GroupPermissionChecker;
import app.group.cache.PureGroupCache;
import app.navigation.AppRouter;
import project.vertex.forward.listener.AlphaAnimationListener;
import project.vertex.forward.listener.BackClickListener;
import project.vertex.forward.listener.EmptyClickListener;
import project.vertex.forward.listener.PanelAnimatorListener;
import project.vertex.forward.listener.PanelSlideListener;
import project.vertex.forward.listener.SlideToggleClickListener;
import app.util2.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/project/vertex/forward")
public class ProjectVertexForwardActivity
        extends BaseActivity<ProjectVertexForwardPresenter, ProjectVertexForwardModel>
        implements BaseView {
    public static final String TAG = ProjectVertexForwardActivity.class.getSimpleName();

    public SlidingUpPanelLayout slidingLayout;
    public AwesomeCardView cardView;
    public View maskView;
    public ConstraintLayout container;
    public ImageView backButton;
    public TextView titleView;
    public String org;
    public RecyclerView memberList;
    public PureGroupEntity pureGroup;
    public VertexWrapperEntity vertexWrapper;
    public List<MultiItemEntity> items = new ArrayList<>();
    public ProjectMemberItemAdapter memberAdapter;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public Fragment actionFragment;

    public ProjectVertexForwardActivity() {
        new ArrayList<>();
    }

    /**
     * Returns a new one-element list holding the container, which is still null if this is called
     * before initData assigns it.
     */
    @Override
    public List<View> getTouchViews() {
        return new ArrayList<>(Arrays.asList(
                container
        ));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_vertex_forward;
    }

    @Override
    public void initView() {
        vertexWrapper = (VertexWrapperEntity) getIntent().
                getSerializableExtra("data_vertex_wrapper_entity");
        org = getIntent().getStringExtra("data_org");
        LogUtils.log(Log.VERBOSE, TAG, "initData: mOrg=" + org);
        // If the cache holds no group for this id, pureGroup stays null and initObservers throws
        // when it reads the group's id.
        pureGroup = PureGroupCache.getInstance().getPureGroup(org);
        GroupPermissionChecker.isOwner(pureGroup);
        LogUtils.log(Log.VERBOSE, TAG, "initData: mPureGroupEntity=" + pureGroup);

        new Debouncer<>(600L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initData() {
        LogUtils.print("initView 00");
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        slidingLayout = findViewById(R.id.project_vertex_forward_sliding_layout);
        slidingLayout.setHorizontalOffsetFixed(true);

        // Makes the panel 10 dp taller than the screen; for example, a 2000 px screen at density 3
        // gives 2000 + 30 = 2030 px.
        int viewHeight = getResources().getDisplayMetrics().heightPixels + AppUtils.dpToPx(this, 10);
        ViewHelper.setHeight(slidingLayout, viewHeight);

        slidingLayout.addPanelSlideListener(new PanelSlideListener(this));

        cardView = findViewById(R.id.project_vertex_forward_card_view);

        // The card is 24 dp wider than the screen and, with the negative margin below, overhangs
        // each side by 12 dp; at 1080 px and density 3 it is 1152 px wide and spans -36 to 1116
        // px.
        int viewWidth = getResources().getDisplayMetrics().widthPixels + AppUtils.dpToPx(this, 24);
        ViewHelper.setWidth(cardView, viewWidth);
        // LayoutParams.leftMargin = -12dp
        ViewHelper.setLeftMargin(cardView, (int) ResourceUtils.getDimension2(R.dimen.common_size_negative_12));

        maskView = findViewById(R.id.project_vertex_forward_mask_view);
        maskView.setOnClickListener(new SlideToggleClickListener(this));

        container = findViewById(R.id.project_vertex_forward_container);
        // Setting any click listener makes the container clickable, so taps inside it are consumed
        // there and do not pass to the views behind it.
        container.setOnClickListener(EmptyClickListener.INSTANCE);

        backButton = (ImageView) findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new BackClickListener(this));

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);

        String viewTitle = ResourceUtils.getString2(R.string.project_vertex_forward_title);
        titleView.setText(viewTitle);

        memberList = (RecyclerView) findViewById(R.id.project_member_list);
        int elementMaxWidth = getResources().getDisplayMetrics().widthPixels;
        int hPadding =
                AppUtils.dpToPx(this, 18.0F);
        // Half of the width left over beyond 324 dp is split across three gaps and rounded up: at
        // 1080 px and density 3 this is (1080 - 972) * 0.5 / 3 = 18 px. The side padding is then
        // 18 dp minus that spacing (54 - 18 = 36 px); on a screen narrower than 324 dp the spacing
        // turns negative and the padding grows instead.
        int itemSpacing =
                (int) Math.ceil(0.5f *
                        (elementMaxWidth -
                                AppUtils.dpToPx(this, 324)) /
                        3);
        hPadding -= itemSpacing;
        memberList.setPadding(hPadding, 0, hPadding, 0);

        memberAdapter = new ProjectMemberItemAdapter(items);
        memberAdapter.itemSpacing = itemSpacing;
        memberAdapter.searchKeyword = "tag_project_vertex_forward_activity";
        memberAdapter.groupId = org;

        // set adapter for member list view
        memberList.setLayoutManager(new GridLayoutManager(this, 4));
        memberList.setAdapter(memberAdapter);
        memberAdapter.expandAll();

        // The router builds the fragment only while none is held, so a repeated initData reuses
        // the existing instance; navigation() must return a Fragment or this cast throws.
        if (actionFragment == null) {
            Objects.requireNonNull(AppRouter.getInstance());
            actionFragment = (Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/project/vertex/forward/action").navigation();
        }

        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Dereferences pureGroup, actionFragment and fragmentManager, and casts the fragment to
     * ProjectVertexForwardActionFragment, which throws if the router returned a different type.
     */
    @Override
    public void initObservers() {
        PureGroupEntity entity = pureGroup;
        pending = false;

        fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = actionFragment;
        ((ProjectVertexForwardActionFragment) fragment).pendingGroupId = entity.id;
        Objects.requireNonNull(fragment);
        ((ProjectVertexForwardActionFragment) fragment).slidePanelEnabled = false;

        ((ProjectVertexForwardActionFragment) fragment).group = pureGroup;
        ((ProjectVertexForwardActionFragment) fragment).vertex = vertexWrapper;

        // The fragment's fields are all assigned before this replace, so they are already set when
        // the fragment is attached to the container.
        fragmentTransaction.replace(R.id.project_vertex_forward_container, fragment);
        fragmentTransaction.commit();
        // Runs the committed replace at once instead of on a later main-thread pass, so the
        // fragment is attached before this method returns.
        fragmentManager.executePendingTransactions();
        fragmentManager.getBackStackEntryCount();

        // expand the panel and fade in the mask after a short delay
        RxUtils.runDelayed(new Step<Void>() {
            @Override
            public void execute() {
                // Does nothing if the panel is already expanded or a slide is still under way.
                if (slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED &&
                        !animating) {
                    animating = true;
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    // The mask fades in only when it starts out GONE, with values from 0 to 0.25
                    // over 300 ms; a mask that is already visible is left as it is.
                    if (maskView.getVisibility() == View.GONE) {
                        maskView.setVisibility(View.VISIBLE);
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 0.25f);
                        animator.addListener(new PanelAnimatorListener(ProjectVertexForwardActivity.this, null));
                        animator.addUpdateListener(new AlphaAnimationListener(ProjectVertexForwardActivity.this));
                        animator.setDuration(300L);
                        animator.start();
                    }
                }
            }
        }, 250L, TimeUnit.MILLISECONDS);
    }

    public boolean pending;

    /**
     * True from the delayed expansion request until onPanelStateChanged receives EXPANDED or
     * COLLAPSED; any other state leaves it unchanged.
     */
    public boolean animating;

    /**
     * This only requests the collapse; the activity finishes later, once onPanelStateChanged
     * receives COLLAPSED.
     */
    public final void collapsePanel() {
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * On COLLAPSED the panel is hidden and the activity finishes, so collapsing is how this screen
     * closes; EXPANDED only clears the flag, and intermediate states change nothing.
     */
    public final void onPanelStateChanged(SlidingUpPanelLayout.PanelState panelState) {
        if (panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            animating = false;
            ViewHelper.setVisible(slidingLayout, false);
            finish();
        } else if (panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            animating = false;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // With no exit animation, the panel slide is the only visible transition; the keyboard is
        // then toggled through KeyboardUtils.
        overridePendingTransition(0, 0);
        KeyboardUtils.toggleKeyboard(this);
    }

    @Override
    public void onBackPressed() {
        // Back collapses an open panel instead of finishing directly, and the collapse then
        // finishes through onPanelStateChanged; when the panel is already collapsed, the press
        // does nothing more here.
        if (slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            collapsePanel();
            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        // Zero transitions are set before super.onCreate so the screen appears without a window
        // enter animation, which leaves the delayed panel expansion as the visible entrance.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws NullPointerException right away if the base class did not supply the presenter or
        // the model.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {
        return;
    }

    public interface Callback2 {
        void onDone();
    }
}
