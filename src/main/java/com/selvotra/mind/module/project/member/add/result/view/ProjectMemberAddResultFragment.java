package com.selvotra.mind.module.project.member.add.result.view;

import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.mvp.transition.BaseTransitionFragment;
import com.selvotra.data.center.address.book.model.entity.AddressBookEntity;
import com.selvotra.data.center.project.model.response.UpdateProjectMemberListResponseEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.project.member.add.result.adapter.ProjectMemberAddResultItemAdapter;
import com.selvotra.mind.module.project.member.add.result.contract.ProjectMemberAddResultFragmentContract;
import com.selvotra.mind.module.project.member.add.result.model.ProjectMemberAddResultFragmentModel;
import com.selvotra.mind.module.project.member.add.result.model.entity.ProjectMemberAddResultFailureItem;
import com.selvotra.mind.module.project.member.add.result.presenter.ProjectMemberAddResultFragmentPresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.address.data.AddressBookManager;
import app.common.support.ErrorMessages;
import app.event.TargetInfo;
import app.project.event.ProjectEvent;
import app.project.member.add.result.callback.UpdateMemberListCallback;
import app.project.member.add.result.listener.AddResultBackClickListener;
import app.project.member.add.result.listener.AddResultConfirmClickListener;
import app.ui.tip.ToastUtils;
import app.util.AppUtils;
import app.util2.ResourceUtils;
import project.member.add.util.ProjectMemberUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Result of adding members to a project: how many were added, and which contacts rejected the
 * invitation or failed. Failed contacts can be picked and tried again. The member add fragment
 * sets projectId, projectName, updateResponse and isCreatingProject before it shows this page.
 */
@Route(path = "/project/member/add/result")
public class ProjectMemberAddResultFragment
        extends BaseTransitionFragment<ProjectMemberAddResultFragmentPresenter, ProjectMemberAddResultFragmentModel>
        implements ProjectMemberAddResultFragmentContract.View {
    public static final String TAG = ProjectMemberAddResultFragment.class.getSimpleName();

    public String projectId;
    public String projectName;
    public UpdateProjectMemberListResponseEntity updateResponse;
    public boolean isCreatingProject;

    public ImageView backButton;
    public TextView titleView;
    public TextView descView;
    public ConstraintLayout allSuccessContainer;
    public TextView successTipsView;
    public ConstraintLayout partialSuccessContainer;
    public ConstraintLayout rejectedContainer;
    public TextView rejectedDescView;
    public ConstraintLayout failureContainer;
    public TextView failureDescView;
    public RecyclerView failureListView;
    public AwesomeAlignTextView retryButton;
    public AwesomeAlignTextView confirmButton;
    public List<MultiItemEntity> failureItems = new ArrayList<>();
    public ProjectMemberAddResultItemAdapter failureAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_project_member_add_result;
    }

    @Override
    public int getExitAnimRes() {
        return isCreatingProject ? 0 : openExitAnimRes;
    }

    @Override
    public void initView() {
        backButton = rootView.findViewById(R.id.toolbar_left_back);
        backButton.setOnClickListener(new AddResultBackClickListener(this));
        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);

        descView = rootView.findViewById(R.id.project_member_add_result_desc);
        descView.setTypeface(Typeface.DEFAULT_BOLD);
        allSuccessContainer = rootView.findViewById(R.id.project_member_add_result_all_success_container);
        successTipsView = rootView.findViewById(R.id.project_member_add_result_success_tips);
        partialSuccessContainer = rootView.findViewById(R.id.project_member_add_result_partial_success_container);
        rejectedContainer = rootView.findViewById(R.id.project_member_add_result_rejected_container);
        rejectedDescView = rootView.findViewById(R.id.project_member_add_result_rejected_desc);
        failureContainer = rootView.findViewById(R.id.project_member_add_result_failure_container);
        failureDescView = rootView.findViewById(R.id.project_member_add_result_failure_desc);

        failureListView = rootView.findViewById(R.id.project_member_add_result_list);
        // Same grid geometry as the member add grid: the width beyond 324dp is spread over the
        // item margins.
        int itemMargin = (int) Math.ceil((AppUtils.getScreenWidth(context) - AppUtils.dp2px(context, 324)) * 0.5f / 3);
        int listPadding = AppUtils.dp2px(context, 18) - itemMargin;
        failureListView.setPadding(listPadding, 0, listPadding, 0);
        failureAdapter = new ProjectMemberAddResultItemAdapter(failureItems);
        failureAdapter.itemMargin = itemMargin;
        failureListView.setLayoutManager(new GridLayoutManager(context, 4));
        failureListView.setAdapter(failureAdapter);

        retryButton = rootView.findViewById(R.id.project_member_add_retry);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryFailures();
            }
        });
        confirmButton = rootView.findViewById(R.id.tv_confirm);
        // Creating a project ends in its detail page; managing members goes back to the list.
        confirmButton.setOnClickListener(isCreatingProject
                ? new AddResultConfirmClickListener(this) : new AddResultBackClickListener(this));
    }

    @Override
    public void initData() {
        titleView.setText(projectName == null ? "" : projectName);
        showResult(updateResponse);
    }

    /**
     * Shows the counts of the response: all added, or the rejected and failed contacts with their
     * names; failed ones fill the grid for another try.
     */
    public final void showResult(UpdateProjectMemberListResponseEntity entity) {
        List<String> rejects = entity == null || entity.rejects == null ? new ArrayList<>() : entity.rejects;
        List<String> fails = entity == null || entity.fails == null ? new ArrayList<>() : entity.fails;
        int added = entity == null || entity.inserts == null ? 0 : entity.inserts.size();
        descView.setText(String.format(ResourceUtils.getString2(R.string.project_member_add_result_desc), added));

        boolean allSuccess = rejects.isEmpty() && fails.isEmpty();
        ViewHelper.setVisible(allSuccessContainer, allSuccess);
        ViewHelper.setVisible(partialSuccessContainer, !allSuccess);
        ViewHelper.setVisible(rejectedContainer, !rejects.isEmpty());
        ViewHelper.setVisible(failureContainer, !fails.isEmpty());
        ViewHelper.setVisible(retryButton, !fails.isEmpty());
        if (!rejects.isEmpty()) {
            rejectedDescView.setText(ProjectMemberUtils.buildFailureDescription(rejects));
        }
        if (!fails.isEmpty()) {
            failureDescView.setText(ProjectMemberUtils.buildFailureDescription(fails));
        }

        failureItems.clear();
        for (String uid : fails) {
            failureItems.add(toFailureItem(uid, false));
        }
        for (String uid : rejects) {
            failureItems.add(toFailureItem(uid, true));
        }
        failureAdapter.setNewData(failureItems);
        retryButton.setEnabled(!fails.isEmpty());
    }

    public final ProjectMemberAddResultFailureItem toFailureItem(String uid, boolean rejected) {
        ProjectMemberAddResultFailureItem item = new ProjectMemberAddResultFailureItem();
        item.uid = uid;
        item.isRejected = rejected;
        AddressBookEntity contact = AddressBookManager.getInstance().getAddressBookById(uid);
        if (contact != null) {
            item.name = contact.name;
            item.idoId = contact.idoId;
            item.headUrl = contact.headUrl;
            item.color = contact.color;
        }
        return item;
    }

    /**
     * Sends the picked failed contacts again, or all failed ones when none is picked.
     */
    public final void retryFailures() {
        List<String> picked = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        for (MultiItemEntity entity : failureItems) {
            ProjectMemberAddResultFailureItem item = (ProjectMemberAddResultFailureItem) entity;
            if (!item.isRejected) {
                failed.add(item.uid);
                if (item.isSelected) {
                    picked.add(item.uid);
                }
            }
        }
        List<String> uids = picked.isEmpty() ? failed : picked;
        if (uids.isEmpty()) {
            return;
        }
        presenter.model.updateProjectMembers(projectId, uids, new UpdateMemberListCallback(presenter));
    }

    @Override
    public void showUpdateResult(UpdateProjectMemberListResponseEntity entity) {
        LogUtils.log(Log.INFO, TAG, "showUpdateResult: entity=" + entity);
        updateResponse = entity;
        showResult(entity);

        TargetInfo event = new ProjectEvent();
        event.target = 123136;
        event.type = 122898;
        event.data = JSON.toJSONString(entity);
        EventBus.getDefault().post(event);
    }

    @Override
    public void showError(String message) {
        LogUtils.log(Log.VERBOSE, TAG, "showError: errorMsg=" + message);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black, ErrorMessages.MessageStrings.networkError);
    }

    /**
     * Target 123136 type 122884: a failed contact was tapped, and its pick is toggled.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {
        if (targetInfo.target == 123136 && targetInfo.type == 122884) {
            ProjectMemberAddResultFailureItem tapped = JSON.parseObject(targetInfo.data, ProjectMemberAddResultFailureItem.class);
            for (int i = 0; i < failureItems.size(); i++) {
                ProjectMemberAddResultFailureItem item = (ProjectMemberAddResultFailureItem) failureItems.get(i);
                if (!item.isRejected && item.uid != null && item.uid.equals(tapped.uid)) {
                    item.isSelected = !item.isSelected;
                    failureAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
