/*
 * Shows the donees a vertex is shared with as a four-column grid, and falls back to an inflated
 * empty-state view when there are none. initData finds the views, sizes the grid padding, builds
 * the adapter from vertexEntity and vertexId, and wires the stop-share text and confirm dialog;
 * initObservers then fills the grid through showDonees. Add and remove share responses arrive as
 * EventBus events. handleShareResponse parses them, re-posts them under a follow-up type, copies
 * the new donees into the held vertex and redraws the grid.
 */
package com.selvotra.mind.module.vertex.detail.authorization.view;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareResponseEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.detail.authorization.model.VertexDetailAuthorizationFragmentModel;
import com.selvotra.mind.module.vertex.detail.authorization.presenter.VertexDetailAuthorizationFragmentPresenter;
import com.selvotra.mind.module.vertex.share.authorization.adapter.VertexShareAuthorizationItemAdapter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.ui.confirmdialog.ConfirmDialog;
import app.vertex.cache.VertexHelper;
import app.vertex.detail.authorization.listener.NoOpClickListener;
import app.vertex.detail.authorization.listener.ShareStopCallback;
import app.vertex.detail.authorization.listener.StopShareClickListener;
import app.event.TargetInfo;
import app.share.stub.g.EmptyShareModelC;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import vertex.share.authorization.data.VertexShareAuthorizationDataBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VertexDetailAuthorizationFragment extends BaseFragment<VertexDetailAuthorizationFragmentPresenter, VertexDetailAuthorizationFragmentModel> implements BaseView {

    public static final String TAG = VertexDetailAuthorizationFragment.class.getSimpleName();

    public int layoutId = R.layout.fragment_vertex_detail_authorization;

    public View emptyView;
    public ViewStub emptyStub;
    public RecyclerView doneeList;
    /**
     * Guards showEmptyView so the stub is inflated only once.
     */
    public boolean emptyInflated;
    /**
     * Read by initData, which hands it and vertexId to the adapter, so both must be set before
     * initData runs; handleShareResponse later writes new donees into this same object.
     */
    public VertexWrapperEntity vertexEntity;

    public TextView shareStopView;
    public AwesomeAlignTextView editText;
    public ConfirmDialog sharePicker;

    public VertexShareAuthorizationItemAdapter doneeAdapter;

    /**
     * Backing list given to the adapter; showDonees clears and refills it and decides list
     * visibility from it.
     */
    public List<MultiItemEntity> items = new ArrayList<>();
    public String vertexId;

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        LogUtils.logInfo("initView 00");
        ConstraintLayout vertexContainer = rootView.findViewById(R.id.vertex_share_authorization_container);

        editText = rootView.findViewById(R.id.tv_edit);
        ViewHelper.setVisible(editText, false);

        doneeList = rootView.findViewById(R.id.donee_list);

        // Each item's margin is half of the width left over after 288dp, divided by 3, and that
        // margin is taken off the 24dp side padding. For example, on a 1080px screen where 24dp is
        // 72px and 288dp is 864px: margin = ceil((1080 - 864) * 0.5 / 3) = 36, so padding = 72 -
        // 36 = 36.
        int sw = AppUtils.CollectionUtils.getScreenWidth(context);
        int padding = AppUtils.CollectionUtils.dp2px(context, 24);
        int margin = (int) Math.ceil((sw - AppUtils.CollectionUtils.dp2px(context, 288)) * 0.5f / 3);
        padding -= margin;
        doneeList.setPadding(padding, 0, padding, 0);

        doneeAdapter = new VertexShareAuthorizationItemAdapter(items);
        doneeAdapter.itemPadding = margin;
        doneeAdapter.vertexWrapper = vertexEntity;
        doneeAdapter.vertexId = vertexId;

        GridLayoutManager manager = new GridLayoutManager(context, 4);
        doneeList.setLayoutManager(manager);
        doneeList.setAdapter(doneeAdapter);

        doneeAdapter.expandAll();

        emptyStub = rootView.findViewById(R.id.view_stub_empty_donee_list);

        View horizontalDividerAboveShareStop = rootView.findViewById(R.id.horizontal_divider_above_share_stop);

        shareStopView = rootView.findViewById(R.id.tv_share_stop);
        shareStopView.setTypeface(Typeface.DEFAULT_BOLD);

        shareStopView.setOnClickListener(new StopShareClickListener(this));

        sharePicker = new ConfirmDialog(context, new ShareStopCallback(this));
        sharePicker.showDialog(0);
    }

    @Override
    public void initObservers() {
        // Depends on initData having already set doneeAdapter and emptyStub.
        showDonees(vertexEntity);
    }

    /**
     * Parses a JSON share response; an unsuccessful one is dropped, with no event and no redraw.
     * On success the response is re-serialized and posted to the same target under the
     * after-operation type. The vertex inside it is converted with names filled in, and its donees
     * then drive the redraw.
     */
    public final void handleShareResponse(String data) {
        VertexShareResponseEntity shareResponseEntity = com.alibaba.fastjson.JSON.parseObject(data, VertexShareResponseEntity.class);
        boolean success = shareResponseEntity.success;
        if (!success) {
            return;
        }
        TargetInfo info = new EmptyShareModelC();
        info.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
        info.type = VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE_AFTER_OPERATION;
        info.data = com.alibaba.fastjson.JSON.toJSONString(shareResponseEntity);
        org.greenrobot.eventbus.EventBus.getDefault().post(info);

        VertexWrapperEntity newVertexWrapperEntity = VertexHelper.fromPureVertexWithNames(shareResponseEntity.vertexEntity);

        // Writing into the existing object rather than replacing the field keeps the adapter's
        // vertexWrapper, which is the same reference, up to date.
        vertexEntity.donees = newVertexWrapperEntity.donees;
        showDonees(newVertexWrapperEntity);
    }

    /**
     * items is cleared first, so a vertex with no donees leaves it empty: the list is hidden and
     * the empty view shows. With donees, the empty view is hidden and the adapter gets the new
     * items.
     */
    public final void showDonees(VertexWrapperEntity vertexEntity) {

        items.clear();

        List<MultiItemEntity> newItems = VertexShareAuthorizationDataBuilder.buildAuthorizationItems(vertexEntity.donees, true);
        if (AppUtils.CollectionUtils.isNotEmpty(newItems)) {
            // On an inflated stub, GONE hides the inflated empty view; on a stub never inflated it
            // does not trigger inflation.
            emptyStub.setVisibility(View.GONE);
            items.addAll(newItems);
            VertexShareAuthorizationItemAdapter adapter = doneeAdapter;
            adapter.setNewData(newItems);
            adapter.expandAll();
        } else {
            showEmptyView();
        }

        boolean show = AppUtils.CollectionUtils.isNotEmpty(this.items);
        ViewHelper.setVisible(doneeList, show);
    }

    public final void showEmptyView() {
        if (!emptyInflated) {
            emptyInflated = true;
            // Inflating detaches a ViewStub from its parent, so a second inflate would throw;
            // later calls only re-show emptyView and then repeat the setup below.
            emptyView = emptyStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        ConstraintLayout emptyListContainer = emptyView.findViewById(R.id.empty_list_container);

        ImageView emptyImageView = emptyView.findViewById(R.id.iv_empty_list);
        // The top margin is a third of the screen height left after the 44 dimension, less 86dp.
        // For example, on a 2340px screen with a 132px dimension and 86dp = 258px: (2340 - 132) /
        // 3 = 736, and 736 - 258 = 478px.
        int topMarginPadding = (int) (AppUtils.CollectionUtils.getScreenHeight(context) - ResourceUtils.getDimension2(R.dimen.common_size_44)) / 3 - AppUtils.CollectionUtils.dp2px(context, 86);
        ViewHelper.setTopMargin(emptyImageView, topMarginPadding);
        TextView emptyTextView = emptyView.findViewById(R.id.tv_empty_list);
        Button addDoneeButton = emptyView.findViewById(R.id.btn_empty_list);
        addDoneeButton.setTypeface(Typeface.DEFAULT_BOLD);

        int emptyIconText = R.string.common_no_donee_yet;
        int emptyIconResId = R.drawable.logo;
        emptyListContainer.setBackgroundResource(R.color.common_color_white);
        emptyListContainer.setOnClickListener(new NoOpClickListener(this));

        emptyImageView.setImageResource(emptyIconResId);
        StringHelper.applyStyleToViews(R.color.common_color_fill_02, emptyImageView, emptyTextView, emptyIconText, addDoneeButton, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo info) {
        if (info.target != VertexShareEvent.TARGET_VERTEX_SHARE_COMMON) {
            return;
        }
        switch (info.type) {
            case VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE:
                handleShareResponse(info.data);
                break;
            case VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE:
                handleShareResponse(info.data);
                break;
        }
    }

}
