package com.selvotra.mind.module.project.member.management.view;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.cardview.AwesomeCardView;
import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.adapter.ProjectMemberItemAdapter;
import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;
import com.selvotra.mind.module.project.member.management.model.ProjectMemberManagementModel;
import com.selvotra.mind.module.project.member.management.model.entity.ProjectMemberOperationEntity;
import com.selvotra.mind.module.project.member.management.presenter.ProjectMemberManagementPresenter;
import com.selvotra.mind.module.project.member.remove.action.view.ProjectMemberRemoveActionFragment;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.event.TargetInfo;
import app.group.cache.PureGroupCache;
import app.index.processor.IndexProcessor;
import app.project.member.management.listener.AlphaUpdateListener;
import app.project.member.management.listener.ManagementBackClickListener;
import app.project.member.management.listener.NoOpClickListener;
import app.project.member.management.listener.PanelSlideListener;
import app.project.member.management.listener.PanelToggleClickListener;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.util.AppUtils;
import app.util2.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import project.member.add.util.ProjectMemberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Member management of a project in a sliding panel. Opened with the extras data_org,
 * data_will_add_member and data_will_remove_member; it hosts the member add fragment or the member
 * remove fragment. Opened for neither, it shows all members with the add and remove operations,
 * whose icons switch to the matching fragment.
 */
@Route(path = "/project/member/management")
public class ProjectMemberManagementActivity
        extends BaseActivity<ProjectMemberManagementPresenter, ProjectMemberManagementModel>
        implements BaseView {
    public static final String TAG = ProjectMemberManagementActivity.class.getSimpleName();

    public SlidingUpPanelLayout slidingLayout;
    public AwesomeCardView cardView;
    public View maskView;
    public ConstraintLayout container;
    public View dragIndicator;
    public ImageView backButton;
    public TextView titleView;
    public RecyclerView memberList;
    public List<MultiItemEntity> memberItems = new ArrayList<>();
    public ProjectMemberItemAdapter memberAdapter;
    public String org;
    public boolean willAddMember;
    public boolean willRemoveMember;
    public PureGroupEntity pureGroup;
    public FragmentManager fragmentManager;
    public Fragment actionFragment;
    /**
     * True from the start of the delayed expand until the panel settles at EXPANDED or COLLAPSED.
     */
    public boolean animating;

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_member_management;
    }

    @Override
    public List<View> getTouchViews() {
        return new ArrayList<>(Arrays.asList(container));
    }

    @Override
    public void initView() {
        org = getIntent().getStringExtra("data_org");
        willAddMember = getIntent().getBooleanExtra("data_will_add_member", false);
        willRemoveMember = getIntent().getBooleanExtra("data_will_remove_member", false);
        pureGroup = PureGroupCache.getInstance().getPureGroup(org);
        LogUtils.log(Log.VERBOSE, TAG, "initView: mOrg=" + org + " willAddMember=" + willAddMember
                + " willRemoveMember=" + willRemoveMember);
    }

    @Override
    public void initData() {
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        // Same panel geometry as the other project panels: 10dp taller than the screen, and a
        // card 24dp wider than the screen shifted 12dp to the left.
        slidingLayout = findViewById(R.id.project_member_management_sliding_layout);
        slidingLayout.setHorizontalOffsetFixed(true);
        ViewHelper.setHeight(slidingLayout, getResources().getDisplayMetrics().heightPixels + AppUtils.dpToPx(this, 10));
        slidingLayout.addPanelSlideListener(new PanelSlideListener(this));

        cardView = findViewById(R.id.project_member_management_card_view);
        ViewHelper.setWidth(cardView, getResources().getDisplayMetrics().widthPixels + AppUtils.dpToPx(this, 24));
        ViewHelper.setLeftMargin(cardView, (int) ResourceUtils.getDimension2(R.dimen.common_size_negative_12));

        maskView = findViewById(R.id.project_member_management_mask_view);
        maskView.setOnClickListener(new PanelToggleClickListener(this));

        container = findViewById(R.id.project_member_management_container);
        container.setOnClickListener(NoOpClickListener.INSTANCE);

        dragIndicator = findViewById(R.id.project_member_management_container_drag_indicator);
        backButton = findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new ManagementBackClickListener(this));
        titleView = findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        if (pureGroup != null) {
            titleView.setText(pureGroup.name);
        }

        // All members, four a row, as on the project info page.
        memberList = findViewById(R.id.project_member_list);
        int itemSpacing = (int) Math.ceil((getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(this, 324)) * 0.5f / 3f);
        int padding = AppUtils.dpToPx(this, 18) - itemSpacing;
        memberList.setPadding(padding, 0, padding, 0);
        memberAdapter = new ProjectMemberItemAdapter(memberItems);
        memberAdapter.itemSpacing = itemSpacing;
        memberAdapter.searchKeyword = "tag_project_member_management_activity";
        memberAdapter.groupId = org;
        memberList.setLayoutManager(new GridLayoutManager(this, 4));
        memberList.setAdapter(memberAdapter);

        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(this::onBackStackChanged);
    }

    @Override
    public void initObservers() {
        if (willAddMember || willRemoveMember) {
            showActionFragment(willAddMember);
        } else {
            showMembers();
        }

        RxUtils.runDelayed(new Step<Void>() {
            @Override
            public void execute() {
                if (slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED && !animating) {
                    animating = true;
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    if (maskView.getVisibility() == View.GONE) {
                        maskView.setVisibility(View.VISIBLE);
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 0.25f);
                        animator.addUpdateListener(new AlphaUpdateListener(ProjectMemberManagementActivity.this));
                        animator.setDuration(300L);
                        animator.start();
                    }
                }
            }
        }, 250L, TimeUnit.MILLISECONDS);
    }

    /**
     * All members of the project as the cache holds them, with the add and remove operations.
     */
    public final void showMembers() {
        pureGroup = PureGroupCache.getInstance().getPureGroup(org);
        if (pureGroup != null) {
            memberItems.clear();
            memberItems.addAll(ProjectMemberUtils.buildMemberList(pureGroup, new IndexProcessor(), true, true, true, false));
            memberAdapter.setNewData(memberItems);
        }
    }

    /**
     * Puts the add fragment (addMember true) or the remove fragment of this project into the
     * panel, replacing the one shown before. The remove fragment goes on the back stack, which it
     * pops after a removal.
     */
    public final void showActionFragment(boolean addMember) {
        Fragment fragment;
        if (addMember) {
            ProjectMemberAddActionFragment addFragment = (ProjectMemberAddActionFragment) ARouter.getInstance()
                    .build("/project/member/add/action").navigation();
            addFragment.projectId = org;
            addFragment.projectName = pureGroup == null ? null : pureGroup.name;
            addFragment.isCreatingProject = false;
            addFragment.slidingPanel = slidingLayout;
            fragment = addFragment;
        } else {
            ProjectMemberRemoveActionFragment removeFragment = (ProjectMemberRemoveActionFragment) ARouter.getInstance()
                    .build("/project/member/remove/action").navigation();
            removeFragment.groupId = org;
            removeFragment.isSlidingMode = false;
            removeFragment.slidingPanel = slidingLayout;
            fragment = removeFragment;
        }
        actionFragment = fragment;
        FragmentTransaction transaction = fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.project_member_management_container, fragment);
        if (!addMember) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();
    }

    /**
     * Once the remove fragment has left the back stack, the panel shows the members left.
     */
    public final void onBackStackChanged() {
        if (fragmentManager.getBackStackEntryCount() > 0 || !(actionFragment instanceof ProjectMemberRemoveActionFragment)) {
            return;
        }
        actionFragment = null;
        showMembers();
    }

    /**
     * Only starts the collapse; the activity finishes in onPanelStateChanged once COLLAPSED is
     * reached.
     */
    public final void collapsePanel() {
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    public final void onPanelStateChanged(SlidingUpPanelLayout.PanelState panelState) {
        if (panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            animating = false;
            ViewHelper.setVisible(slidingLayout, false);
            finish();
        } else if (panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            animating = false;
        }
    }

    /**
     * A hosted fragment may consume the press (the add fragment closes its result page); otherwise
     * the panel collapses and the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (AppUtils.handleBackPressed(fragmentManager)) {
            return;
        }
        if (slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            collapsePanel();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        KeyboardUtils.toggleKeyboard(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    /**
     * Target 123136 type 122929 comes from an operation icon inside this screen and switches
     * between adding and removing members of this project.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {
        if (targetInfo.target == 123136 && targetInfo.type == 122929) {
            ProjectMemberOperationEntity entity = JSON.parseObject(targetInfo.data, ProjectMemberOperationEntity.class);
            if (org != null && org.equals(entity.groupId)) {
                showActionFragment(entity.isAddAction);
            }
        }
    }
}
