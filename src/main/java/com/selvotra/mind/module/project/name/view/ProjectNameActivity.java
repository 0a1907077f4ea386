/*
 * Shows a sliding bottom panel for renaming the group whose id arrives in the intent extra
 * "data_org". The current name is read from PureGroupCache and prefilled in the field. After 250
 * ms the panel is expanded and the mask faded in, and after 500 ms the field takes focus and the
 * keyboard opens. On a successful update the activity posts the new entity on EventBus, then
 * collapses the panel. If the keyboard is still open, finishPending and the keyboard listener
 * delay the collapse until the keyboard has hidden. When onPanelStateChanged sees COLLAPSED, it
 * hides the layout and finishes.
 */
package com.selvotra.mind.module.project.name.view;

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
import com.selvotra.awesome.view.widget.cardview.AwesomeCardView;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.name.contract.ProjectNameContract;
import com.selvotra.mind.module.project.name.model.ProjectNameModel;
import com.selvotra.mind.module.project.name.presenter.ProjectNamePresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.event.TargetInfo;
import app.common.support.WarningToast;
import app.rxutil.Debouncer;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.ui.tip.ToastUtils;
import app.group.legacy.LegacyGroupEntity;
import app.group.cache.PureGroupCache;
import app.project.name.listener.ActionClickListener;
import app.project.name.listener.AlphaAnimatorUpdateListener;
import app.project.name.listener.EmptyClickListener;
import app.project.name.listener.ExpandAnimatorListener;
import app.project.name.listener.KeyboardLayoutListener;
import app.project.name.listener.NameEditorActionListener;
import app.project.name.listener.NameTextWatcher;
import app.project.name.listener.PanelSlideListener;
import app.project.name.listener.PanelToggleClickListener;
import app.project.name.listener.SubmitClickListener;
import android.text.InputFilter;
import app.util2.KeyboardUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/project/name")
public class ProjectNameActivity extends BaseActivity<ProjectNamePresenter, ProjectNameModel>
        implements ProjectNameContract.View
{
    public static final String TAG = ProjectNameActivity.class.getSimpleName();

    public ConstraintLayout container;

    public ConstraintLayout visibilitySwitchContainer;

    public ImageView backButton;

    public TextView titleView;

    public AwesomeEditText nameEditText;

    public AwesomeAlignTextView saveButton;

    public SlidingUpPanelLayout slidingLayout;

    public AwesomeCardView cardView;

    public View maskView;

    public Debouncer<Void> debouncer;

    /**
     * Set in initData from the intent; getStringExtra yields null when the extra is absent, and
     * this value is the cache lookup key.
     */
    public String orgId;

    /**
     * initObservers and the delayed focus step read its name, so the cache must hold an entry for
     * orgId by then.
     */
    public PureGroupEntity groupEntity;

    /**
     * Last keyboard visibility reported by the listener registered in onResume;
     * onUpdateNameSuccess reads it to choose between collapsing now and waiting.
     */
    public boolean keyboardShown;

    public String savedName;

    /**
     * Set when the delayed step requests expansion and cleared when the panel reports EXPANDED or
     * COLLAPSED, so a second request is not made while one is in flight.
     */
    public boolean panelExpanding;

    /**
     * Set only when an update succeeds with the keyboard open; the keyboard listener clears it and
     * collapses the panel once the keyboard hides.
     */
    public boolean finishPending;

    @Override
    public List<View> getTouchViews() {
        // A new mutable list is built on each call, holding only the container.
        return new ArrayList<>(Arrays.asList(new View[] {
            container,
        }));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_add;
    }

    @Override
    public void initData() {
        orgId = getIntent().getStringExtra("data_org");
        LogUtils.log(Log.VERBOSE, TAG, "initData: mOrg=" + orgId);
        groupEntity = PureGroupCache.getInstance().getPureGroup(orgId);
        LogUtils.log(Log.VERBOSE, TAG, "initData: mPureGroupEntity=" + groupEntity);

        // 600 ms window; it is created here but not read elsewhere in this class.
        debouncer = new Debouncer<>(600L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initView() {
        LogUtils.debug("initView 00");
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        slidingLayout = findViewById(R.id.project_add_sliding_layout);
        slidingLayout.setHorizontalOffsetFixed(true);

        // Panel height is the screen height plus 10 dp; at a density of 3, a 1920 px screen gives
        // 1920 + 30 = 1950 px.
        int height = getResources().getDisplayMetrics().heightPixels + AppUtils.CollectionUtils.dp2px(this, 10);
        ViewHelper.setHeight(slidingLayout, height);

        slidingLayout.addPanelSlideListener(new PanelSlideListener(this));

        cardView = findViewById(R.id.project_add_card_view);

        // The card is made 24 dp wider than the screen and given the negative left margin
        // resource, so it extends past the screen edges.
        int widthExtra = AppUtils.CollectionUtils.dp2px(this, 24);
        int width = getResources().getDisplayMetrics().widthPixels + widthExtra;
        ViewHelper.setWidth(cardView, width);

        int leftMargin = (int) ResourceUtils.getDimension2(R.dimen.common_size_negative_12);
        ViewHelper.setLeftMargin(cardView, leftMargin);

        maskView = findViewById(R.id.project_add_mask_view);
        maskView.setOnClickListener(new PanelToggleClickListener(this));

        container = findViewById(R.id.project_add_container);
        container.setOnClickListener(EmptyClickListener.INSTANCE);

        backButton = findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new ActionClickListener(this));

        titleView = findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setText(R.string.tips_operate_edit);

        nameEditText = findViewById(R.id.et_project_name);
        WarningToast lengthLimit = new WarningToast(20);
        lengthLimit.formatTemplate = ResourceUtils.getString2(R.string.tips_project_name_length_limit_desc);
        // setFilters replaces any filters already on the field, so this filter is the only one;
        // its template is set before it is attached.
        nameEditText.setFilters(new InputFilter[]{lengthLimit});
        nameEditText.addTextChangedListener(new NameTextWatcher(this));
        nameEditText.setOnEditorActionListener(new NameEditorActionListener(this));

        visibilitySwitchContainer = findViewById(R.id.project_visibility_switch_container);
        // The visibility switch in this layout is hidden, so only the name field is shown.
        ViewHelper.setVisible(visibilitySwitchContainer, false);

        saveButton = findViewById(R.id.project_add_btn);
        saveButton.setText(ResourceUtils.getString2(R.string.tips_save_change));
        // Starts disabled even though initObservers prefills the field; nothing in this class
        // enables it.
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(new SubmitClickListener(this));
        saveButton.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initObservers() {
        // Runs after initView, so the text watcher is already attached and is called for this
        // prefilled text.
        nameEditText.setText(groupEntity.name);

        Step<Void> step0 = new Step<Void>() {
            @Override
            public void execute() {
                // Expands only when the panel is not already expanded and no expansion is pending;
                // the mask animation starts only if the mask is still GONE.
                if (slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED && !panelExpanding) {
                    panelExpanding = true;
                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

                    if (maskView.getVisibility() == View.GONE) {
                        maskView.setVisibility(View.VISIBLE);

                        // Animates a value from 0 to 0.25 over 300 ms and feeds it to the update
                        // listener.
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 0.25F);
                        animator.addListener(new ExpandAnimatorListener(ProjectNameActivity.this, null));
                        animator.addUpdateListener(new AlphaAnimatorUpdateListener(ProjectNameActivity.this));
                        animator.setDuration(300L);
                        animator.start();
                    }

                }
            }
        };
        // The expand step runs at 250 ms and the focus step at 500 ms, so the keyboard opens only
        // after expansion has been requested.
        RxUtils.runDelayed(step0, 250L, TimeUnit.MILLISECONDS);

        Step<Void> step1 = new Step<Void>() {
            @Override
            public void execute() {
                nameEditText.requestFocus();
                // Puts the caret after the last character; for "Alpha", length 5 gives selection
                // 5.
                nameEditText.setSelection(groupEntity.name.length());
                KeyboardUtils.showKeyboard(nameEditText);
            }
        };
        RxUtils.runDelayed(step1, 500L, TimeUnit.MILLISECONDS);
    }

    public final void collapsePanel() {
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * COLLAPSED hides the layout and ends the activity; other states besides EXPANDED leave
     * panelExpanding as it is.
     */
    public final void onPanelStateChanged(SlidingUpPanelLayout.PanelState newStatus) {
        if (newStatus == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            panelExpanding = false;

            ViewHelper.setVisible(slidingLayout, false);
            finish();
        } else if (newStatus == SlidingUpPanelLayout.PanelState.EXPANDED) {
            panelExpanding = false;
        }
    }

    public final void collapseIfExpanded(ProjectNameActivity.PanelDismissCallback callback) {
        // Requests collapse only when the panel is not already collapsed, so repeated calls do not
        // re-request it.
        if (slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            collapsePanel();
        }
    }

    // ProjectNameContract.View

    @Override
    public void onUpdateNameFailure(String code) {
        // The code is only logged; the user always sees the generic network-error toast.
        LogUtils.log(Log.VERBOSE, TAG, "onUpdateProjectNameFailure: errorMsg=" + code);
        String tips = ResourceUtils.getString2(R.string.common_error_network_error);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, tips);
    }


    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition with zeros removes the exit animation; the keyboard is toggled
        // after finishing.
        overridePendingTransition(0, 0);
        KeyboardUtils.toggleKeyboard(this);
    }

    @Override
    public void onUpdateNameSuccess(PureGroupEntity newEntity) {
        LogUtils.log(Log.INFO, TAG, "onUpdateProjectNameSuccess: entity=" + newEntity);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, ResourceUtils.getString2(R.string.tips_modify_success));

        // The event is a LegacyGroupEntity carrying the fixed target and type values and the new
        // entity as JSON, posted on the default bus.
        TargetInfo event = new LegacyGroupEntity();
        event.target = 127232;
        event.type = 126978;
        event.data = JSON.toJSONString(newEntity);
        EventBus.getDefault().post(event);
        // With the keyboard open the collapse is deferred to the keyboard listener; otherwise the
        // panel collapses at once.
        if (keyboardShown) {
            //让软键盘收起，键盘收起后再收起面板
            finishPending = true;
            KeyboardUtils.toggleKeyboard(this);
        } else {
            collapseIfExpanded(null);
        }
    }

    // event callback

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo appEvent) {

    }

    @Override
    public void onBackPressed() {
        // Back does not finish directly; finishing happens in onPanelStateChanged once the panel
        // reports COLLAPSED.
        collapseIfExpanded(null);
    }

    // lifecycle callback

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        // Called before super.onCreate so the activity opens without a transition animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new listener is registered on every resume; it acts only when the reported visibility
        // differs from keyboardShown.
        KeyboardUtils.addKeyboardListener(this, new KeyboardUtils.OnKeyboardListener() {
            @Override
            public void onVisibilityChanged(boolean shown) {
                if (keyboardShown != shown) {
                    keyboardShown = shown;
                    // Acts only on the transition to hidden while a finish is pending, so the
                    // collapse happens once per successful update.
                    if (!keyboardShown && finishPending) {
                        finishPending = false;
                        collapseIfExpanded(null);
                    }
                }

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Calling getClass throws NullPointerException if the base class has not yet assigned
        // presenter or model.
        presenter.getClass();
        model.getClass();
    }

    /**
     * Nested no-argument callback; it is distinct from the SimpleCallback type the model casts to.
     */
    public interface SimpleCallback {

        void execute();
    }

    /**
     * Marker type with no methods, used as the parameter type of collapseIfExpanded.
     */
    public interface PanelDismissCallback {
    }

}
