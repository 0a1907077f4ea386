/*
 * Screen for creating a project, shown as a sliding-up panel over a dimming mask. initData sizes
 * the panel and card and wires listener objects that each receive this activity. initObservers
 * then expands the panel and focuses the name field after 250 ms and shows the keyboard after 500
 * ms. Back presses collapse the panel, and reaching COLLAPSED finishes the activity. After a
 * successful add the new project is posted on EventBus and follow-up tasks are scheduled. When the
 * keyboard hides, a pending member action or pending back runs in that priority, and the member
 * action swaps the form for the member-invite fragment.
 */
package com.selvotra.mind.module.project.add.view;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.selvotra.awesome.view.widget.cardview.AwesomeCardView;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.mind.module.R;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.mind.module.project.add.contract.ProjectAddContract;
import com.selvotra.mind.module.project.add.model.ProjectAddModel;
import com.selvotra.mind.module.project.add.presenter.ProjectAddPresenter;
import com.selvotra.mind.module.project.member.add.action.view.ProjectMemberAddActionFragment;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.event.TargetInfo;
import app.common.support.ErrorMessages;
import app.rxutil.Debouncer;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.ui.tip.ToastUtils;
import app.group.legacy.LegacyGroupEntity;
import app.navigation.AppRouter;
import project.add.listener.AlphaUpdateListener;
import project.add.listener.ConfirmClickListener;
import project.add.listener.EmptyClickListener;
import project.add.listener.KeyboardLayoutListener;
import project.add.listener.PanelAnimatorListener;
import project.add.listener.PanelSlideListener;
import project.add.listener.PanelToggleClickListener;
import project.add.listener.ProjectNameWatcher;
import project.add.listener.ShowContentTask;
import project.add.listener.ShowMemberTitleTask;
import project.add.listener.SubmitClickListener;
import project.add.listener.SubmitEditorActionListener;
import project.add.listener.VisibilityCheckListener;
import app.util2.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建项目对话框
 */
@Route(path = "/project/add")
public class ProjectAddActivity extends BaseActivity<ProjectAddPresenter, ProjectAddModel> implements ProjectAddContract.View {

    public static final String TAG = ProjectAddActivity.class.getSimpleName();

    public SlidingUpPanelLayout panelLayout;//滑动布局
    public ConstraintLayout container;//主体容器

    public AwesomeCardView cardView;
    public ImageView backButton;//返回按钮
    public TextView titleView;//标题
    public AwesomeEditText nameEditText;//项目名称
    public ConstraintLayout visibilitySwitchContainer;//可见性开关区域
    public Switch visibilitySwitch;//可见性开关
    public AwesomeAlignTextView addButton;//添加项目按钮
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    public Fragment memberFragment;
    public View maskView;

    /**
     * Default request values, kept as strings to match the String parameters of the model's
     * addProject.
     */
    public String syntaxCheck = "0";
    public String visibility = "1";

    /**
     * Set only in focusStep before asking for EXPANDED and cleared when the panel reports
     * COLLAPSED or EXPANDED, so expansion is not requested twice while one is still running.
     */
    public boolean isExpanding;//动画是否进行中
    /**
     * Last keyboard state reported to the listener added in onResume, used there to drop repeated
     * reports.
     */
    public boolean keyboardVisible;//键盘是否可见
    public boolean pendingBack;//是否键盘隐藏后关闭
    public boolean pendingMemberAction;//是否需要键盘隐藏后操作
    public Debouncer<Integer> clickThrottle;//防抖控制
    /**
     * Set in onAddProjectSuccess and read when the keyboard hides with pendingMemberAction set;
     * showMemberAddFragment reads its id and owner.
     */
    public PureGroupEntity createdGroup;//新建的项目对象

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_add;
    }

    @Override
    public void initView() {
        // 600 ms window for the click debouncer.
        clickThrottle = new Debouncer<>(600L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initData() {
        LogUtils.debug("initView 00");

        // 根据系统版本设状态栏和导航栏的背景色和图标
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this, true);

        panelLayout = findViewById(R.id.project_add_sliding_layout);
        panelLayout.setHorizontalOffsetFixed(true);
        // Panel height is the screen height plus 10 dp in pixels; a 2400 px screen at density 3
        // gives 2400 + 30 = 2430 px.
        int height = getResources().getDisplayMetrics().heightPixels;
        height += AppUtils.dpToPx(this, 10);
        ViewHelper.setHeight(panelLayout, height);

        panelLayout.addPanelSlideListener(new PanelSlideListener(this));
        cardView = findViewById(R.id.project_add_card_view);
        // Although it is stored in cardHeight, this value sets the card's width: screen width plus
        // 24 dp, shifted left by the common_size_negative_12 dimension.
        int cardHeight = getResources().getDisplayMetrics().widthPixels;
        cardHeight += AppUtils.dpToPx(this, 24);
        ViewHelper.setWidth(cardView, cardHeight);
        int marginLeft = (int) ResourceUtils.getDimension(R.dimen.common_size_negative_12);
        ViewHelper.setMarginLeft(cardView, marginLeft);
        maskView = findViewById(R.id.project_add_mask_view);
        maskView.setOnClickListener(new PanelToggleClickListener(this));
        container = findViewById(R.id.project_add_container);
        // Giving the container a click listener makes it clickable, so taps on the form are
        // consumed instead of reaching the mask below.
        container.setOnClickListener(EmptyClickListener.INSTANCE);

        backButton = findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new ConfirmClickListener(this));

        titleView = findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);

        nameEditText = findViewById(R.id.et_project_name);
        nameEditText.addTextChangedListener(new ProjectNameWatcher(this));
        nameEditText.setOnEditorActionListener(new SubmitEditorActionListener(this));

        visibilitySwitchContainer = findViewById(R.id.project_visibility_switch_container);
        // The visibility switch row starts hidden.
        ViewHelper.setVisible(visibilitySwitchContainer, false);
        visibilitySwitch = findViewById(R.id.project_visibility_switch);
        visibilitySwitch.setOnClickListener(new VisibilityCheckListener(this));

        addButton = findViewById(R.id.project_add_btn);
        // The submit button starts disabled.
        addButton.setEnabled(false);
        addButton.setOnClickListener(new SubmitClickListener(this));
        // Global layout callbacks on the add button fire on every layout pass, including size
        // changes when the keyboard opens or closes.
        addButton.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

        // 创建项目邀请成员的页面
        if (memberFragment == null) {
            Objects.requireNonNull(AppRouter.getInstance());
            memberFragment = (Fragment) ARouter.getInstance().build("/project/member/add/action").navigation();
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initObservers() {
        Step<Void> focusStep = new Step<Void>() {
            @Override
            public void execute() {
                // 面板未展开时先展开面板，再让输入框获取焦点
                if (panelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED && !isExpanding) {
                    isExpanding = true;
                    panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    if (maskView.getVisibility() == View.GONE) {
                        maskView.setVisibility(View.VISIBLE);
                        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 0.25f);
                        alphaAnimator.addListener(new PanelAnimatorListener(ProjectAddActivity.this, null));
                        alphaAnimator.addUpdateListener(new AlphaUpdateListener(ProjectAddActivity.this));
                        alphaAnimator.setDuration(300L);
                        alphaAnimator.start();
                    }
                }
                nameEditText.requestFocus();
            }
        };
        RxUtils.runDelayed(focusStep, 250L, TimeUnit.MILLISECONDS);

        Step<Void> showKeyboardStep = new Step<Void>() {
            @Override
            public void execute() {
                KeyboardUtils.showKeyboard(nameEditText);
            }
        };
        // The 500 ms delay puts this after the 250 ms focus step, so the keyboard opens for a
        // field that already has focus.
        RxUtils.runDelayed(showKeyboardStep, 500L, TimeUnit.MILLISECONDS);
    }

    public interface PanelAction {
        void execute();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo entity) {
    }

    @Override
    public List<View> getTouchViews() {
        // A new list on each call, holding only the form container.
        List<View> views = new ArrayList<>();
        views.add(container);
        return views;
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so Back never finishes directly; it collapses the panel, and
        // onPanelStateChanged finishes once the state reaches COLLAPSED.
        handleBack(null);
    }

    public final void collapsePanel() {
        panelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * The project id, owner and creation flag are set on the fragment before the replace is
     * committed, so they are in place when it is attached; entity must be non-null.
     */
    public final void showMemberAddFragment(PureGroupEntity entity) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        ProjectMemberAddActionFragment fragment = (ProjectMemberAddActionFragment) memberFragment;
        fragment.projectId = entity.id;
        fragment.projectOwner = entity.owner;
        fragment.isCreatingProject = true;

        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(R.id.project_add_container, memberFragment)
                .commit();
    }

    /**
     * Only COLLAPSED and EXPANDED are handled; a collapse hides the panel and finishes the
     * activity, and other states leave isExpanding unchanged.
     */
    public final void onPanelStateChanged(SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            this.isExpanding = false;
            ViewHelper.setVisible(panelLayout, false);
            finish();
        } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            this.isExpanding = false;
        }
    }

    public final void handleBack(ProjectAddCallback callback) {
        SlidingUpPanelLayout.PanelState state = panelLayout.getPanelState();
        // When the panel is already collapsed nothing happens.
        if (state != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            collapsePanel();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the activity close without an exit transition.
        overridePendingTransition(0, 0);
        KeyboardUtils.toggleKeyboard(this);
    }

    public interface ProjectAddCallback {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.println(Log.WARN, TAG, "onCreate: =======");
        // Called before super.onCreate so the activity opens with no enter transition.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                // Repeated reports of the same keyboard state are ignored, so pending actions run
                // only on a real change.
                if (keyboardVisible == visible) {
                    return;
                }
                keyboardVisible = visible;
                // On hide, a pending member action takes priority over a pending back; each flag
                // is cleared before its action runs, so each runs once.
                if (!visible) {
                    boolean pendingMemberAction = ProjectAddActivity.this.pendingMemberAction;
                    boolean pendingBack = ProjectAddActivity.this.pendingBack;
                    if (pendingMemberAction) {
                        ProjectAddActivity.this.pendingMemberAction = false;
                        showMemberAddFragment(createdGroup);
                    } else if (pendingBack) {
                        ProjectAddActivity.this.pendingBack = false;
                        handleBack(null);
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails fast if the base class did not create the presenter or model.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    public void onAddProjectSuccess(PureGroupEntity entity) {
        LogUtils.println(Log.INFO, TAG, "onAddProjectSuccess: entity=" + entity);
        this.createdGroup = entity;

        // The new project is sent as JSON inside a LegacyGroupEntity with fixed target and type
        // codes, so EventBus subscribers to TargetInfo receive it.
        TargetInfo eventEntity = new LegacyGroupEntity();
        eventEntity.target = 127232;
        eventEntity.type = 126977;
        eventEntity.data = JSON.toJSONString(entity);

        EventBus.getDefault().post(eventEntity);

        // The content task runs at 50 ms, before the member title task at 100 ms.
        RxUtils.runDelayed(new ShowMemberTitleTask(this), 100L, TimeUnit.MILLISECONDS);
        RxUtils.runDelayed(new ShowContentTask(this), 50L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onAddProjectFailure(String msg) {
        LogUtils.println(Log.VERBOSE, TAG, "onAddProjectFailure: errorMsg=" + msg);
        // The toast always shows the generic network error text; msg only reaches the log.
        ToastUtils.showIconToast(R.drawable.failure_black, ErrorMessages.MessageStrings.networkError);
    }
}
