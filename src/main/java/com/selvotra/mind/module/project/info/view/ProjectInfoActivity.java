/*
 * Shows and edits the settings of one project, a group looked up in PureGroupCache by the id
 * passed in the "data_org" extra. It covers the name, the visibility, syntax-check and
 * strict-check switches, the share, isolated-vertex and sync rows, a four-column member grid and a
 * delete-or-quit button. initView resolves the id, the cached group and the owner flag, and
 * initData finds and styles the views and attaches click listeners that receive this activity.
 * initObservers then copies the group's fields into those views, so the three must run in that
 * order. Outcomes come back through the ProjectInfoContract.View callbacks, which toast and then
 * re-sync switches, store a new syntax-check value, or post an event and finish. onEvent reacts to
 * EventBus messages filtered by target, type and this project's id.
 */
package com.selvotra.mind.module.project.info.view;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.view.AwesomeOneLineView;
import com.selvotra.awesome.view.widget.view.AwesomeSwitchableOneLineView;
import com.selvotra.awesome.view.widget.view.AwesomeTwoLineView;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.group.model.entity.PureGroupEntity;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.data.center.project.model.response.UpdateProjectMemberListResponseEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.info.contract.ProjectInfoContract;
import com.selvotra.mind.module.project.info.model.ProjectInfoModel;
import com.selvotra.mind.module.project.info.presenter.ProjectInfoPresenter;
import com.selvotra.mind.module.project.member.adapter.ProjectMemberItemAdapter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.ui.confirmdialog.ConfirmDialog;
import app.ui.confirmdialog.RemoveConfirmDialog;
import app.ui.dialog.progress.ProgressDialog;
import app.group.cache.GroupPermissionChecker;
import app.group.cache.PureGroupCache;
import project.info.listener.BackClickListener;
import project.info.listener.ShowHiddenViewsLongClickListener;
import project.info.listener.OpenProjectNameListener;
import project.info.listener.SyntaxCheckSwitchListener;
import project.info.listener.VisibilitySwitchListener;
import project.info.listener.VisibilityOptionListener;
import project.info.listener.ShareClickListener;
import project.info.listener.IsolatedDisplayClickListener;
import project.info.listener.SyncDataClickListener;
import project.info.listener.ProjectOrgClickListener;
import project.info.listener.ShowConfirmDialogClickListener;
import app.view.click.OneLineClickListener;
import app.view.click.SwitchableLineClickListener;
import app.view.click.TwoLineClickListener;
import app.util2.WeakHandler;
import app.util2.LongPressTouchListener;
import app.util2.StatusBarUtils;
import app.util2.ResourceUtils;
import app.ui.tip.ToastUtils;
import app.event.TargetInfo;
import app.rxutil.Debouncer;
import app.index.processor.IndexProcessor;
import app.index.processor.IndexResult;
import app.group.legacy.LegacyGroupEntity;
import app.tips.SwitchTips;
import app.tips.VisibilityTips;
import project.member.add.util.ProjectMemberUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under "/project/info". Because it implements ProjectInfoContract.View,
 * the presenter reports results through the show* methods below rather than through return values.
 */
@Route(path = "/project/info")
public class ProjectInfoActivity extends BaseActivity<ProjectInfoPresenter, ProjectInfoModel> implements ProjectInfoContract.View {

    public static final String TAG = ProjectInfoActivity.class.getSimpleName();
    /**
     * 点击事件防抖
     */
    public Debouncer clickThrottle;
    /**
     * Built in initData and prepared with create(0). The vertex branch of onEvent dismisses its
     * dialog when a sync result for this project arrives, but only if that dialog exists and is
     * showing.
     */
    public ProgressDialog loadingDialogHelper;
    /**
     * 顶部返回
     */
    public ImageView backButton;
    /**
     * 顶部标题
     */
    public TextView titleView;
    /**
     * 项目名入口
     */
    public AwesomeTwoLineView projectNameEntrance;
    /**
     * 可见性入口
     */
    public AwesomeSwitchableOneLineView visibilitySwitch;
    /**
     * 语法检查入口
     */
    public AwesomeSwitchableOneLineView syntaxCheckSwitch;
    /**
     * 严格审查语法入口
     */
    public AwesomeSwitchableOneLineView strictCheckSwitch;
    /**
     * 分享入口
     */
    public AwesomeOneLineView shareEntrance;
    /**
     * 孤立顶点显示
     */
    public AwesomeOneLineView isolatedVertexEntrance;
    /**
     * 数据同步
     */
    public AwesomeOneLineView syncEntrance;
    /**
     * 成员列表容器
     */
    public ConstraintLayout memberListContainer;
    /**
     * 成员列表
     */
    public RecyclerView memberList;
    /**
     * 查看全部
     */
    public ConstraintLayout viewAllContainer;
    /**
     * 查看全部描述
     */
    public TextView viewAllDesc;
    /**
     * 删除或退出项目
     */
    public TextView exitProjectView;
    /**
     * The list the adapter is constructed with. refreshMemberList clears and refills it in place
     * instead of replacing it, so the object handed to the adapter at construction stays the same.
     */
    public List<MultiItemEntity> memberItems = new ArrayList<>();
    public ProjectMemberItemAdapter memberAdapter;
    /**
     * 组织id
     */
    public String groupId;
    /**
     * 群
     */
    public PureGroupEntity group;
    /**
     * 是否群主
     */
    public boolean isGroupOwner;
    /**
     * Created once in initView and passed to ProjectMemberUtils.buildMemberList on every member
     * refresh, so the same instance is reused across rebuilds.
     */
    public IndexResult memberTree;
    public RemoveConfirmDialog deleteConfirmDialog;
    public ConfirmDialog quitConfirmDialog;

    /**
     * Mirrors showDeleteSuccess apart from the success string and the event type, 127010 here
     * against 126994 there. It toasts, broadcasts that this project was left, and calls
     * finishDelayed with 100 milliseconds.
     */
    @Override
    public void showQuitSuccess(String groupId) {
        LogUtils.log(Log.INFO, TAG, "onQuitProjectSuccess: groupId=" + groupId);
        String tips = ResourceUtils.getString(R.string.quit_project_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tips);

        // The event carries only the project id as data. If this activity is itself subscribed,
        // its onEvent handles target 127232 only for type 126978, so this post does not re-enter
        // its own handler.
        TargetInfo legacyGroupEntity = new LegacyGroupEntity();
        legacyGroupEntity.target = 127232;
        legacyGroupEntity.type = 127010;
        legacyGroupEntity.data = groupId;
        EventBus.getDefault().post(legacyGroupEntity);

        finishDelayed(100L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_info;
    }

    @Override
    public void initView() {
        // groupId comes from the "data_org" extra. group, isGroupOwner and the adapter's groupId
        // all derive from it, and they are not reassigned after initData except through group
        // refreshes. Read here because BaseActivity runs initView before the views are set up.
        groupId = getIntent().getStringExtra("data_org");
        LogUtils.log(Log.VERBOSE, TAG, "initData: mOrg=" + groupId);

        // Every update* method reads this cached entity. The owner check on the next line and the
        // enabled state of the owner-only rows in initData both depend on this lookup.
        group = PureGroupCache.getInstance().getPureGroup(groupId);
        isGroupOwner = GroupPermissionChecker.isOwner(group);
        LogUtils.log(Log.VERBOSE, TAG, "initData: mPureGroupEntity=" + group + " mIsGroupOwner=" + isGroupOwner);

        clickThrottle = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        memberTree = new IndexProcessor();
    }

    @Override
    public void initData() {
        LogUtils.d("initView 00");
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        backButton = findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new BackClickListener(this));

        titleView = findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);

        WeakHandler weakHandler = new WeakHandler(this);
        // The title's touches go to a LongPressTouchListener built from the title view, a
        // WeakHandler bound to this activity and 6000L, which forwards to
        // ShowHiddenViewsLongClickListener.
        LongPressTouchListener titleViewTouchListener = new LongPressTouchListener(new ShowHiddenViewsLongClickListener(this), titleView, weakHandler, 6000L);
        titleView.setOnTouchListener(titleViewTouchListener);

        /*项目名入口*/
        projectNameEntrance = findViewById(R.id.project_name_entrance);
        projectNameEntrance.bind(getString(R.string.project_name));
        projectNameEntrance.rootLayout.setBackgroundResource(R.drawable.common_btn_selector_white);
        projectNameEntrance.setLeftIconVisible(false);
        projectNameEntrance.setRightTextVisible(false);
        String string = getString(R.string.project_name);
        projectNameEntrance.topText.setText(string);
        projectNameEntrance.topText.setTextSize((int) ResourceUtils.getDimension(R.dimen.common_textSize_13));
        projectNameEntrance.setTopTextColor(R.color.common_color_label_medium_grey);
        projectNameEntrance.contentText.setTextSize((int) ResourceUtils.getDimension(R.dimen.common_textSize_15));
        projectNameEntrance.setContentTextColor(R.color.common_color_label_black);
        projectNameEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        projectNameEntrance.setDividersVisible(false, true);
        // Converts 16 dp to pixels for the current display, for example 48 px at a density of 3.
        // That width is used as the left inset of the bottom divider under the name row.
        int margin = AppUtils.DisplayUtils.toPixels(projectNameEntrance.getContext(), 16, TypedValue.COMPLEX_UNIT_DIP);
        ViewHelper.setLeftMargin(projectNameEntrance.bottomDivider, margin);
        projectNameEntrance.bottomDivider.setBackgroundColor(projectNameEntrance.getResources().getColor(R.color.common_color_divider_primary));
        int mRightIconTint = projectNameEntrance.getResources().getColor(R.color.common_color_fill_02);
        projectNameEntrance.rightIcon.setImageTintList(ColorStateList.valueOf(mRightIconTint));

        // Together with setEnabled(isGroupOwner) at the end of this block, the owner sees the
        // arrow and an enabled row. Any other member gets the row with no arrow and enabled set to
        // false.
        if (isGroupOwner) {
            projectNameEntrance.rightIcon.setVisibility(View.VISIBLE);
        } else {
            projectNameEntrance.rightIcon.setVisibility(View.GONE);
        }
        projectNameEntrance.rootLayout.setOnClickListener(new TwoLineClickListener(projectNameEntrance, -1, new OpenProjectNameListener(this)));
        projectNameEntrance.setEnabled(isGroupOwner);

        /*可见性切换入口*/
        visibilitySwitch = findViewById(R.id.project_visibility_switch_entrance);
        // This row starts hidden, as do the syntax-check, strict-check and share rows below. The
        // isolated-vertex and sync rows keep whatever visibility the layout gives them.
        ViewHelper.setVisible(visibilitySwitch, false);
        visibilitySwitch.bind(getString(R.string.project_visibility_switch_desc));
        visibilitySwitch.rootLayout.setBackgroundResource(R.drawable.common_btn_selector_white);
        visibilitySwitch.setLeftIconVisible(false);
        visibilitySwitch.setRightTextVisible(true);
        visibilitySwitch.contentText.setTextSize((int) ResourceUtils.getDimension(R.dimen.common_textSize_15));
        visibilitySwitch.setContentTextColor(R.color.common_color_label_black);
        visibilitySwitch.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        visibilitySwitch.setDividersVisible(false, true);
        visibilitySwitch.setBottomDividerColorAttr(16, 1);
        visibilitySwitch.setBottomDividerColor(R.color.common_color_divider_primary);
        visibilitySwitch.rightText.setText(ResourceUtils.getString(R.string.common_blank));
        visibilitySwitch.rightText.setTextSize((int) ResourceUtils.getDimension(R.dimen.common_textSize_13));
        visibilitySwitch.setRightTextColor(R.color.common_color_label_placeholder);
        visibilitySwitch.setRightTextColorAttr(12, 1);
        // Only the switch widget carries the click listener here, whereas the name, share,
        // isolated-vertex and sync rows attach theirs to rootLayout.
        visibilitySwitch.rightSwitch.setOnClickListener(new SwitchableLineClickListener(visibilitySwitch, -1, new VisibilitySwitchListener(this)));
        visibilitySwitch.setEnabled(isGroupOwner);

        /*语法检查入口*/
        syntaxCheckSwitch = findViewById(R.id.project_syntax_check_switch_entrance);
        ViewHelper.setVisible(syntaxCheckSwitch, false);
        syntaxCheckSwitch.bind(getString(R.string.project_syntax_check_switch_desc));
        syntaxCheckSwitch.rootLayout.setBackgroundResource(R.drawable.common_btn_selector_white);
        syntaxCheckSwitch.setLeftIconVisible(false);
        syntaxCheckSwitch.setRightTextVisible(true);
        syntaxCheckSwitch.contentText.setTextSize((int) ResourceUtils.getDimension(R.dimen.common_textSize_15));
        syntaxCheckSwitch.setContentTextColor(R.color.common_color_label_black);
        syntaxCheckSwitch.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        syntaxCheckSwitch.setDividersVisible(false, true);
        syntaxCheckSwitch.setBottomDividerColorAttr(16, 1);
        syntaxCheckSwitch.setBottomDividerColor(R.color.common_color_divider_primary);
        // This "off" text is only a starting value. initObservers replaces it through
        // updateSyntaxCheckText, and the strict row's text is replaced the same way through
        // updateStrictCheckText.
        syntaxCheckSwitch.rightText.setText(ResourceUtils.getString(R.string.tips_switch_off));
        syntaxCheckSwitch.rightText.setTextSize((int) ResourceUtils.getDimension(R.dimen.common_textSize_13));
        syntaxCheckSwitch.setRightTextColor(R.color.common_color_label_placeholder);
        syntaxCheckSwitch.setRightTextColorAttr(12, 1);
        syntaxCheckSwitch.rightSwitch.setOnClickListener(new SwitchableLineClickListener(syntaxCheckSwitch, -1, new SyntaxCheckSwitchListener(this)));
        syntaxCheckSwitch.setEnabled(isGroupOwner);

        /*严格项目检查入口*/
        strictCheckSwitch = findViewById(R.id.project_strict_check_switch_entrance);
        ViewHelper.setVisible(strictCheckSwitch, false);
        strictCheckSwitch.bind(getString(R.string.project_strict_check_switch_desc));
        strictCheckSwitch.rootLayout.setBackgroundResource(R.drawable.common_btn_selector_white);
        strictCheckSwitch.setLeftIconVisible(false);
        strictCheckSwitch.setRightTextVisible(true);
        strictCheckSwitch.contentText.setTextSize((int) ResourceUtils.getDimension(R.dimen.common_textSize_15));
        strictCheckSwitch.setContentTextColor(R.color.common_color_label_black);
        strictCheckSwitch.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        strictCheckSwitch.setDividersVisible(false, true);
        strictCheckSwitch.setBottomDividerColorAttr(16, 1);
        strictCheckSwitch.setBottomDividerColor(R.color.common_color_divider_primary);
        strictCheckSwitch.rightText.setText(ResourceUtils.getString(R.string.tips_switch_off));
        strictCheckSwitch.rightText.setTextSize((int) ResourceUtils.getDimension(R.dimen.common_textSize_13));
        strictCheckSwitch.setRightTextColor(R.color.common_color_label_placeholder);
        strictCheckSwitch.setRightTextColorAttr(12, 1);
        // The strict-check switch is handled by VisibilityOptionListener. Like the visibility and
        // syntax rows, it is enabled only for the owner.
        strictCheckSwitch.rightSwitch.setOnClickListener(new SwitchableLineClickListener(strictCheckSwitch, -1, new VisibilityOptionListener(this)));
        strictCheckSwitch.setEnabled(isGroupOwner);

        /* 分享入口 */
        shareEntrance = findViewById(R.id.project_share_entrance);
        ViewHelper.setVisible(shareEntrance, false);
        shareEntrance.bind(getString(R.string.share_project));
        shareEntrance.rootLayout.setBackgroundResource(R.drawable.common_btn_selector_white);
        shareEntrance.setLeftIconVisible(false);
        shareEntrance.setRightTextVisible(true);
        shareEntrance.contentText.setTextSize((int) ResourceUtils.getDimension(R.dimen.common_textSize_15));
        shareEntrance.setContentTextColor(R.color.common_color_label_black);
        shareEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        shareEntrance.setDividersVisible(false, true);
        shareEntrance.setBottomDividerColorAttr(16, 1);
        shareEntrance.setBottomDividerColor(R.color.common_color_divider_primary);
        shareEntrance.rightText.setText(ResourceUtils.getString(R.string.amount_placeholder_short));
        shareEntrance.rightText.setTextSize((int) ResourceUtils.getDimension(R.dimen.common_textSize_13));
        shareEntrance.setRightTextColor(R.color.common_color_label_medium_grey);
        shareEntrance.setRightTextColorAttr(48, 1);
        shareEntrance.setRightIconTint(R.color.common_color_fill_02);
        shareEntrance.setRightImageVisible(false);
        shareEntrance.rootLayout.setOnClickListener(new OneLineClickListener(shareEntrance, -1, new ShareClickListener(this)));

        /*孤立顶点显示*/
        isolatedVertexEntrance = findViewById(R.id.project_isolated_vertex_entrance);
        isolatedVertexEntrance.bind(getString(R.string.isolated_vertex));
        isolatedVertexEntrance.rootLayout.setBackgroundResource(R.drawable.common_btn_selector_white);
        isolatedVertexEntrance.setLeftIconVisible(false);
        isolatedVertexEntrance.setRightTextVisible(true);
        isolatedVertexEntrance.contentText.setTextSize((int) ResourceUtils.getDimension(R.dimen.common_textSize_15));
        isolatedVertexEntrance.setContentTextColor(R.color.common_color_label_black);
        isolatedVertexEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        isolatedVertexEntrance.setDividersVisible(false, true);
        isolatedVertexEntrance.setBottomDividerColorAttr(16, 1);
        isolatedVertexEntrance.setBottomDividerColor(R.color.common_color_divider_primary);
        isolatedVertexEntrance.rightText.setText(ResourceUtils.getString(R.string.common_blank));
        isolatedVertexEntrance.rightText.setTextSize((int) ResourceUtils.getDimension(R.dimen.common_textSize_13));
        isolatedVertexEntrance.setRightTextColor(R.color.common_color_label_medium_grey);
        isolatedVertexEntrance.setRightTextColorAttr(48, 1);
        isolatedVertexEntrance.setRightIconTint(R.color.common_color_fill_02);
        isolatedVertexEntrance.setRightImageVisible(false);
        isolatedVertexEntrance.rootLayout.setOnClickListener(new OneLineClickListener(isolatedVertexEntrance, -1, new IsolatedDisplayClickListener(this)));

        /*数据同步*/
        syncEntrance = findViewById(R.id.project_sync_entrance);
        syncEntrance.bind(getString(R.string.data_sync));
        syncEntrance.rootLayout.setBackgroundResource(R.drawable.common_btn_selector_white);
        syncEntrance.setLeftIconVisible(false);
        syncEntrance.setRightTextVisible(true);
        syncEntrance.contentText.setTextSize((int) ResourceUtils.getDimension(R.dimen.common_textSize_15));
        syncEntrance.setContentTextColor(R.color.common_color_label_black);
        syncEntrance.contentText.setTypeface(Typeface.DEFAULT_BOLD);
        syncEntrance.setDividersVisible(false, true);
        syncEntrance.setBottomDividerColorAttr(16, 1);
        syncEntrance.setBottomDividerColor(R.color.common_color_divider_primary);
        syncEntrance.rightText.setText(ResourceUtils.getString(R.string.common_blank));
        syncEntrance.rightText.setTextSize((int) ResourceUtils.getDimension(R.dimen.common_textSize_13));
        syncEntrance.setRightTextColor(R.color.common_color_label_medium_grey);
        syncEntrance.setRightTextColorAttr(48, 1);
        syncEntrance.setRightIconTint(R.color.common_color_fill_02);
        // Of the three one-line rows wired here, only the sync row shows its right image; share
        // and isolated-vertex pass false.
        syncEntrance.setRightImageVisible(true);
        syncEntrance.rootLayout.setOnClickListener(new OneLineClickListener(syncEntrance, -1, new SyncDataClickListener(this)));

        /* 成员列表 */
        memberListContainer = findViewById(R.id.project_member_list_container);
        memberList = findViewById(R.id.project_member_list);
        // Grid padding is derived from the screen width minus 324 dp. At density 3 on a 1080 px
        // screen: 18 dp gives 54, 324 dp gives 972, padding is 108, itemSpacing is ceil(54 / 3) =
        // 18, and the side padding is 54 - 18 = 36. On a 900 px screen, padding is -72 and
        // itemSpacing is -12, so the side padding grows to 66.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int leftMargin = AppUtils.DisplayUtils.dp2px(this, 18.0f);
        int padding = screenWidth - AppUtils.DisplayUtils.dp2px(this, 324);
        int itemSpacing = (int) Math.ceil((padding * 0.5f) / 3f);
        int paddingValue = leftMargin - itemSpacing;
        memberList.setPadding(paddingValue, 0, paddingValue, 0);

        memberAdapter = new ProjectMemberItemAdapter(memberItems);
        // The adapter receives the same itemSpacing that was subtracted from the list padding
        // above, so the two values stay tied to one calculation.
        memberAdapter.itemSpacing = itemSpacing;
        memberAdapter.searchKeyword = "tag_project_info_activity";
        memberAdapter.groupId = groupId;
        memberList.setLayoutManager(new GridLayoutManager(this, 4));
        memberList.setAdapter(memberAdapter);
        // At this point memberItems is still empty. refreshMemberList, called from initObservers,
        // supplies the real entries and calls expandAll again after setting them.
        memberAdapter.expandAll();

        /* 查看全部 */
        viewAllContainer = findViewById(R.id.project_member_view_all_container);
        viewAllContainer.setOnClickListener(new ProjectOrgClickListener(this));
        viewAllDesc = findViewById(R.id.project_member_view_all_desc);

        /*删除或退出*/
        exitProjectView = findViewById(R.id.tv_exit_project);
        exitProjectView.setTypeface(Typeface.DEFAULT_BOLD);
        // The owner is offered deletion and everyone else is offered leaving. The matching result
        // callbacks are showDelete* and showQuit*.
        int textId = isGroupOwner ? R.string.tips_delete_project : R.string.tips_exit_project;
        exitProjectView.setText(ResourceUtils.getString(textId));
        exitProjectView.setOnClickListener(new ShowConfirmDialogClickListener(this));

        loadingDialogHelper = new ProgressDialog(this);
        loadingDialogHelper.create(0);
    }

    @Override
    public void initObservers() {
        updateProjectName();
        updateVisibilitySwitch();
        updateSyntaxCheckText();
        updateSyntaxCheckSwitch();
        updateStrictCheckText();
        updateStrictCheckSwitch();
        updateViewAllLayout();
        updateViewAllDesc();
        refreshMemberList();
    }

    @Override
    public void showDeleteError(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onDeleteProjectFailure: errorMsg=" + errorMsg);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, errorMsg);
    }

    @Override
    public void showGroupDetail(PureGroupEntity groupEntity) {
        LogUtils.log(Log.INFO, TAG, "onUpdateProjectVisibilitySuccess: entity=" + groupEntity);
        String tips = VisibilityTips.visibilityTips.get(groupEntity.visibility);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tips);
    }

    /**
     * Reached from onEvent for three notification types whose data is a project id. It ignores
     * other projects, reloads the group from the cache, and then refreshes the name, view-all
     * block and members. The switch rows are not refreshed.
     */
    public final void onProjectUpdated(String groupId) {
        // The comparison is made on the field, so a null incoming id simply fails the check. The
        // field itself must already be set by initView.
        if (this.groupId.equals(groupId)) {
            group = PureGroupCache.getInstance().getPureGroup(groupId);
            updateProjectName();
            updateViewAllLayout();
            updateViewAllDesc();
            refreshMemberList();
        }
    }

    /**
     * The JSON payload is used only for its id. For example, a payload with id "g2" arriving while
     * this screen shows "g1" returns at once. On a match, the member data is re-read from
     * PureGroupCache, not taken from the payload.
     */
    public final void refreshMembers(String json) {
        UpdateProjectMemberListResponseEntity entity = JSON.parseObject(json, UpdateProjectMemberListResponseEntity.class);
        if (!groupId.equals(entity.id)) {
            return;
        }
        group = PureGroupCache.getInstance().getPureGroup(entity.id);
        updateViewAllLayout();
        updateViewAllDesc();
        refreshMemberList();
    }

    public final void refreshMemberList() {
        // The flag arguments are passed unchanged on every refresh, so the grid is always built
        // with the same options. Only the group and the shared memberTree can vary between calls.
        List<MultiItemEntity> projectMembers = ProjectMemberUtils.buildMemberList(group, memberTree, true, false, true, false);
        memberItems.clear();
        memberItems.addAll(projectMembers);
        // The rebuilt entries are copied into memberItems and also handed to the adapter.
        // expandAll follows because the new data replaces whatever was expanded before.
        memberAdapter.setNewData(projectMembers);
        memberAdapter.expandAll();
    }

    /**
     * Shows "view all" only when the member count is strictly above a threshold of 10 for the
     * owner and 11 for others. An owner with 11 members sees it (11 > 10), while a non-owner with
     * 11 does not. The list's bottom constraint is then rebuilt to match.
     */
    public final void updateViewAllLayout() {
        int viewCount = isGroupOwner ? 10 : 11;
        int count = group.members.size();
        boolean isMember = count > viewCount;
        ViewHelper.setVisible(viewAllContainer, isMember);

        ConstraintSet set = new ConstraintSet();
        set.clone(memberListContainer);
        final int targetId = memberList.getId();
        // 0 equals ConstraintSet.PARENT_ID, so when "view all" is hidden the list's bottom is tied
        // to the container's bottom with the size_20 margin. When it is shown, the list's bottom
        // is tied to the top of the view-all block with size_22.
        final int anchorId = isMember ? viewAllContainer.getId() : 0;
        final int transferDimen = isMember ? R.dimen.common_size_22 : R.dimen.common_size_20;
        int margin = (int) ResourceUtils.getDimension(transferDimen);
        // The old bottom constraint is cleared before the new one is connected, so an earlier link
        // to the view-all block cannot survive a switch to the parent. The set was cloned from the
        // live container, so the other constraints are kept when it is applied.
        set.clear(targetId, ConstraintSet.BOTTOM);
        if (isMember) {
            set.connect(targetId, ConstraintSet.BOTTOM, anchorId, ConstraintSet.TOP, margin);
        } else {
            set.connect(targetId, ConstraintSet.BOTTOM, anchorId, ConstraintSet.BOTTOM, margin);
        }
        set.applyTo(memberListContainer);
    }

    public final void updateViewAllDesc() {
        // The count formatted in is the full member total, not the number of cells that fit before
        // "view all".
        String format = String.format(ResourceUtils.getString(R.string.project_member_view_all_desc), group.members.size());
        viewAllDesc.setText(format);
    }

    public final void updateProjectName() {
        projectNameEntrance.contentText.setText(group.name);
    }

    public final void updateStrictCheckSwitch() {
        // The checked state comes from GroupPermissionChecker.isSyntaxChecked rather than from a
        // direct comparison, unlike the syntax switch below, which tests the raw field.
        boolean isStrictChecked = GroupPermissionChecker.isSyntaxChecked(group);
        strictCheckSwitch.rightSwitch.setChecked(isStrictChecked);
    }

    public final void updateStrictCheckText() {
        // Both syntax rows read the same group.syntaxCheck field, which showGroupInfo treats as
        // "0", "1" or "2". This row looks its text up in switchTipsB, and the syntax row looks its
        // text up in switchTipsA.
        String tips = SwitchTips.switchTipsB.get(group.syntaxCheck);
        strictCheckSwitch.rightText.setText(tips);
    }

    public final void updateSyntaxCheckSwitch() {
        String syntaxCheck = group.syntaxCheck;
        // The switch is on only for exactly "1". For example, "2" or null both leave it off, which
        // is why showGroupInfo re-reads this after a change to "2".
        boolean isCheck = syntaxCheck != null && syntaxCheck.equals("1");
        syntaxCheckSwitch.rightSwitch.setChecked(isCheck);
    }

    public final void updateSyntaxCheckText() {
        String tips = SwitchTips.switchTipsA.get(group.syntaxCheck);
        syntaxCheckSwitch.rightText.setText(tips);
    }

    @Override
    public void showDeleteSuccess(String groupId) {
        LogUtils.log(Log.INFO, TAG, "onDeleteProjectSuccess: groupId=" + groupId);
        String tips = ResourceUtils.getString(R.string.delete_project_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tips);

        TargetInfo legacyGroupEntity = new LegacyGroupEntity();
        legacyGroupEntity.target = 127232;
        legacyGroupEntity.type = 126994;
        legacyGroupEntity.data = groupId;
        EventBus.getDefault().post(legacyGroupEntity);

        finishDelayed(100L);
    }

    public final void updateVisibilitySwitch() {
        String visibility = group.visibility;
        // Only "1" turns the switch on. Null or any other value leaves it off.
        boolean isCheck = visibility != null && visibility.equals("1");
        visibilitySwitch.rightSwitch.setChecked(isCheck);
    }

    @Override
    public void showQuitError(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onQuitProjectFailure: errorMsg=" + errorMsg);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, errorMsg);
    }

    @Override
    public void showSyntaxCheckUpdateError(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onUpdateProjectSyntaxCheckFailure: errorMsg=" + errorMsg);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, errorMsg);
        updateSyntaxCheckSwitch();
        updateStrictCheckSwitch();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme has to take effect before any view is inflated, so it comes before
        // super.onCreate.
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo entity) {
        int target = entity.target;

        if (127232 == target) {

            if (126978 == entity.type) {
                // The payload is parsed as a full PureGroupEntity, but only its name is copied
                // onto the held group before the name row is refreshed. Its other fields are
                // ignored.
                PureGroupEntity groupEntity = JSON.parseObject(entity.data, PureGroupEntity.class);
                if (groupId.equals(groupEntity.id)) {
                    group.name = groupEntity.name;
                    updateProjectName();
                }
            }

        } else if (123136 == target) {

            if (122898 == entity.type) {
                // Both of these member-list types go through refreshMembers, which does its own id
                // check on the JSON payload.
                refreshMembers(entity.data);
            } else if (122914 == entity.type) {
                refreshMembers(entity.data);
            }

        } else if (NotificationEvent.TARGET_NOTIFICATION_COMMON == target) {

            if (159842 == entity.type) {
                // Each notification branch removes the sticky event before handling it. Without
                // this, EventBus would deliver the same sticky event again to later sticky
                // subscriptions.
                EventBus.getDefault().removeStickyEvent(entity);
                onProjectUpdated(entity.data);
            } else if (159874 == entity.type) {
                EventBus.getDefault().removeStickyEvent(entity);
                onProjectUpdated(entity.data);
            } else if (159890 == entity.type) {
                EventBus.getDefault().removeStickyEvent(entity);
                onProjectUpdated(entity.data);
            } else if (159906 == entity.type) {
                EventBus.getDefault().removeStickyEvent(entity);
                // The local variable shadows the field, so the comparison uses this.groupId
                // explicitly. Only a match for this project closes the screen.
                String groupId = entity.data;
                if (this.groupId.equals(groupId)) {
                    finish();
                }
            }

        } else if (VertexEvent.TARGET_VERTEX_COMMON == target) {

            if (69858 == entity.type) {
                String groupId = entity.data;
                if (this.groupId.equals(groupId)) {
                    String tips = ResourceUtils.getString(R.string.data_sync_success);
                    ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tips);
                    // Both sync-result branches end the same way. They close the progress dialog
                    // only if it was created and is currently showing, so a result with no visible
                    // dialog only toasts.
                    if (loadingDialogHelper != null) {
                        Dialog dialog = loadingDialogHelper.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            loadingDialogHelper.dialog.dismiss();
                        }
                    }
                }
            } else if (69859 == entity.type) {
                String groupId = entity.data;
                if (this.groupId.equals(groupId)) {
                    String tips = ResourceUtils.getString(R.string.data_sync_failure);
                    ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, tips);
                    if (loadingDialogHelper != null) {
                        Dialog dialog = loadingDialogHelper.dialog;
                        if (dialog != null && dialog.isShowing()) {
                            loadingDialogHelper.dialog.dismiss();
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails with NullPointerException at start if the base class did not provide a presenter
        // or a model, before any user action can reach them.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    public void showUpdateError(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onUpdateProjectVisibilityFailure: errorMsg=" + errorMsg);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, errorMsg);
        updateVisibilitySwitch();
    }

    @Override
    public void showGroupInfo(PureGroupEntity groupEntity) {
        LogUtils.log(Log.INFO, TAG, "onUpdateProjectSyntaxCheckSuccess: entity=" + groupEntity);
        String oldSyntaxCheck = group.syntaxCheck;
        String newSyntaxCheck = groupEntity.syntaxCheck;
        String newTips = null;
        // Moving to "1" from either "0" or "2" gives the same syntax to-normal message. "1" to "0"
        // gives syntax to-off, "0" or "1" to "2" gives strict to-strict, and "2" to "0" gives
        // strict to-normal.
        if ((oldSyntaxCheck.equals("0") || oldSyntaxCheck.equals("2")) && newSyntaxCheck.equals("1")) {
            newTips = ResourceUtils.getString(com.selvotra.data.center.R.string.tips_project_syntax_check_update_success_to_normal);
        } else if (oldSyntaxCheck.equals("1") && newSyntaxCheck.equals("0")) {
            newTips = ResourceUtils.getString(com.selvotra.data.center.R.string.tips_project_syntax_check_update_success_to_off);
        } else if ((oldSyntaxCheck.equals("0") || oldSyntaxCheck.equals("1")) && newSyntaxCheck.equals("2")) {
            newTips = ResourceUtils.getString(com.selvotra.data.center.R.string.tips_project_strict_check_update_success_to_strict);
        } else if (oldSyntaxCheck.equals("2") && newSyntaxCheck.equals("0")) {
            newTips = ResourceUtils.getString(com.selvotra.data.center.R.string.tips_project_strict_check_update_success_to_normal);
        }

        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, newTips);

        /* 语法检查变更类型，形如 "旧值-新值" */
        LogUtils.log(Log.VERBOSE, SwitchTips.key, "getProjectSyntaxCheckUpdateType: oldSyntaxCheck=" + oldSyntaxCheck + " newSyntaxCheck=" + newSyntaxCheck);
        String messageType = null;
        // Builds the transition key as old and new value joined by "-". For example, old "2" and
        // new "0" gives "2-0", which refreshes only the strict row's text below.
        if (oldSyntaxCheck.equals("0") && newSyntaxCheck.equals("1")) {
            messageType = "0-1";
        } else if (oldSyntaxCheck.equals("1") && newSyntaxCheck.equals("0")) {
            messageType = "1-0";
        } else if (oldSyntaxCheck.equals("1") && newSyntaxCheck.equals("2")) {
            messageType = "1-2";
        } else if (oldSyntaxCheck.equals("2") && newSyntaxCheck.equals("1")) {
            messageType = "2-1";
        } else if (oldSyntaxCheck.equals("2") && newSyntaxCheck.equals("0")) {
            messageType = "2-0";
        } else if (oldSyntaxCheck.equals("0") && newSyntaxCheck.equals("2")) {
            messageType = "0-2";
        }

        // The new value must be stored before the update* calls, because each of them reads
        // group.syntaxCheck. It must also come after the comparisons above, which need the old
        // value.
        group.syntaxCheck = groupEntity.syntaxCheck;
        if (messageType.equals("0-1") || messageType.equals("1-0")) {
            updateSyntaxCheckText();
        } else if (messageType.equals("0-2") || messageType.equals("2-0")) {
            updateStrictCheckText();
        } else if (messageType.equals("1-2") || messageType.equals("2-1")) {
            updateSyntaxCheckText();
            updateStrictCheckText();

            // In "1-2" the syntax switch is re-read and turns off because the value is no longer
            // "1". In "2-1" the strict switch is re-read from the new value.
            if (messageType.equals("1-2")) {
                updateSyntaxCheckSwitch();
            } else if (messageType.equals("2-1")) {
                updateStrictCheckSwitch();
            }

        }

        // Other subscribers receive the whole returned entity as JSON. This activity's own handler
        // acts under target 127232 only on type 126978, not on 126980.
        TargetInfo legacyGroupEntity = new LegacyGroupEntity();
        legacyGroupEntity.target = 127232;
        legacyGroupEntity.type = 126980;
        legacyGroupEntity.data = JSON.toJSONString(groupEntity);
        EventBus.getDefault().post(legacyGroupEntity);
    }

}
