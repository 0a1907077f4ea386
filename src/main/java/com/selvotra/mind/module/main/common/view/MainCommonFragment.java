/*
 * Base class for the main screen list fragments. It owns the pull-to-refresh layout, the recycler
 * view that the subclass sets up, and an empty view inflated on first use, and it reacts to
 * EventBus TargetInfo events on the main thread. onEvent routes each target and type pair to a
 * hook that subclasses override, most of which are empty here. A scroll request that arrives while
 * the fragment is inactive is stored in pendingPosition and replayed by setActive. The refresh
 * header text switches between connecting and refreshing through a static field of ClassicsHeader.
 */
package com.selvotra.mind.module.main.common.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.selvotra.awesome.view.widget.recyclerview.superrecyclerview.swipemenu.SuperSwipeMenuRecyclerView;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.widget.customheader.CommonCustomHeader;
import com.selvotra.data.center.vertex.font.model.event.FontSpecEvent;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexDeleteResponseEntity;
import com.selvotra.data.center.vertex.model.entity.VertexEdgeAppendRequestEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import com.annimon.stream.Stream;

import app.font.settings.VertexFontSpec;
import app.event.TargetInfo;
import app.main.common.listener.LoadMoreListener;
import app.main.common.listener.MainCommonRefreshListener;
import app.main.common.listener.PopupMenuConsumer;
import app.main.common.listener.VertexEntityConsumer;
import app.util2.ResourceUtils;
import app.util.AppUtils;
import app.util.text.StringHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MainCommonFragment<T extends BasePresenter, E extends BaseModel> extends BaseFragment<T, E> {
    public static final String TAG = MainCommonFragment.class.getSimpleName();

    public ViewStub emptyViewStub;
    public View emptyView;
    public boolean connecting;
    public String categoryId = "main_category_project";
    public SuperSwipeMenuRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public String currentVertexId;
    public boolean emptyViewInflated;
    /**
     * Tag of the refresh this fragment waits for; load responses and scroll requests carrying
     * another tag are ignored. onEvent calls equals on it, so it must be set before a scroll
     * request event arrives.
     */
    public String pendingRefreshTag;
    public int layoutResId = R.layout.fragment_main_common;
    /**
     * These four values are read from VertexFontSpec for currentVertexId by loadCounts.
     */
    public int firstCount;
    public int secondCount;
    public int thirdCount;
    public int fourthCount;
    public boolean visibleToUser;
    public boolean hasPendingLoad;
    public boolean active;
    /**
     * -1 means no scroll is pending. Any value >= 0 is a position waiting for setActive(true).
     */
    public int pendingPosition = -1;
    public String currentGroup;

    public final void updateRefreshHeaderText(boolean connecting) {
        String refreshContent;
        this.connecting = connecting;
        if (connecting) {
            refreshContent = ResourceUtils.getString2(R.string.common_list_connecting);
        } else {
            refreshContent = ResourceUtils.getString2(R.string.common_list_refreshing);
        }
        if (refreshLayout != null) {
            RefreshHeader refreshHeader = refreshLayout.getRefreshHeader();
            if (refreshHeader instanceof CommonCustomHeader) {
                // This is a static field, so the text applies to every ClassicsHeader in the
                // process, not just this fragment's. It is set only when the header is a
                // CommonCustomHeader, though connecting is stored either way.
                ClassicsHeader.REFRESH_HEADER_REFRESHING = refreshContent;
            }
        }
    }

    public void completeRefresh(boolean refreshSuccessful) {
        // refreshLayout must already have been found by initData. A failed refresh switches the
        // header back to the refreshing text, so the next pull does not show the connecting text.
        refreshLayout.finishRefresh();
        if (!refreshSuccessful) {
            updateRefreshHeaderText(false);
        }
    }

    @Override
    public int getLayoutId() {
        return layoutResId;
    }

    public void onTabVisibilityChanged(boolean visibleToUser) {
    }

    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            // scroll to a position that arrived while the fragment was inactive
            int pendingPosition = this.pendingPosition;
            if (pendingPosition >= 0) {
                scrollToPosition2(pendingPosition);
                // The position is reset to -1 after the scroll so it happens only once. For
                // example, a request for position 5 made while inactive scrolls to 5 on activation
                // and leaves -1 behind.
                this.pendingPosition = -1;
            }
        }
    }

    public void showEmptyView() {
        // A ViewStub can be inflated only once, so the flag makes later calls simply show the view
        // already inflated.
        if (!emptyViewInflated) {
            emptyViewInflated = true;
            emptyView = emptyViewStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        ConstraintLayout container = emptyView.findViewById(R.id.empty_list_container);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty_list);
        // Places the image a third of the spare width down. With a 1080 px screen where dpToPx
        // turns 88 dp into 264 px, the margin is (1080 - 264) / 3 = 272 px.
        int topMargin = (AppUtils.Tools.getScreenWidth(context) - AppUtils.Tools.dpToPx(context, 88)) / 3;
        ViewHelper.setTopMargin(imageView, topMargin);
        TextView textView = emptyView.findViewById(R.id.tv_empty_list);
        Button button = emptyView.findViewById(R.id.btn_empty_list);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        int emptyMessageResId = R.string.common_no_data_yet;
        int emptyImageResId = R.drawable.logo;
        container.setBackgroundResource(R.color.common_color_layer_gray);
        imageView.setImageResource(emptyImageResId);
        StringHelper.applyStyleToViews(R.color.common_color_fill_02, imageView, textView, emptyMessageResId, button, false);
    }

    public void hideEmptyView() {
        // Once inflated, ViewStub.setVisibility acts on the inflated view, so this hides the empty
        // view; before inflation it only keeps the stub gone.
        emptyViewStub.setVisibility(View.GONE);
    }

    public List<View> getRecyclerViewList() {
        // Returns a fresh single-element list each time; it is public and non-final, so subclasses
        // can return more views.
        return new ArrayList<>(Arrays.asList(recyclerView));
    }

    @Override
    public void initData() {
        refreshLayout = rootView.findViewById(R.id.main_common_list_refresh);
        StringHelper.configureRefreshLayout(refreshLayout, true, true, false, false).setOnRefreshListener(new MainCommonRefreshListener(this)).setOnLoadMoreListener(LoadMoreListener.INSTANCE);
        // setupRecyclerView runs after the refresh layout is configured but before emptyViewStub
        // is assigned, so a subclass must not use the stub there.
        setupRecyclerView();
        emptyViewStub = rootView.findViewById(R.id.view_stub_empty_main_common_list);
    }

    @Override
    public void initListeners() {
        LogUtils.log(Log.VERBOSE, TAG, "tryToLoadDataByRefresh: firstLoad=true");
        updateRefreshHeaderText(true);
        // This uses refreshLayout, so initData must have run first. Any refresh in progress is
        // finished before autoRefresh starts a new one with the connecting text.
        refreshLayout.finishRefresh();
        refreshLayout.autoRefresh();
    }

    @Override
    public void initObservers() {
    }

    @Override
    public void initView() {
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
        // Dispatch goes by target, then by type; unmatched pairs fall through and are ignored.
        switch (event.target) {
            case VertexEvent.TARGET_VERTEX_COMMON:
                switch (event.type) {
                    case VertexEvent.TYPE_VERTEX_UPDATED:
                        handleVertexWrapperUpdate(event.data);
                        break;
                    case VertexEvent.TYPE_VERTEX_EDGE_REMOVED:
                        onVertexRemoved(event.data);
                        break;
                    case VertexEvent.TYPE_VERTEX_VALID_EDGE_LIST_LOAD_RESPONSE:
                        handleRefreshTag(event.data);
                        break;
                    case VertexEvent.TYPE_VERTEX_DELETED:
                        handleVertexDelete(event.data);
                        break;
                    case 69793:
                        // A request is used only when its tag matches pendingRefreshTag and its
                        // categoryId matches this fragment's. A position equal to the one already
                        // pending is ignored. When active with a position >= 0, the fragment
                        // scrolls now and clears pendingPosition; otherwise the position waits for
                        // setActive.
                        VertexEdgeAppendRequestEntity responseEntity = com.alibaba.fastjson.JSON.parseObject(event.data, VertexEdgeAppendRequestEntity.class);
                        if (pendingRefreshTag.equals(responseEntity.tag) && categoryId.equals(responseEntity.categoryId)) {
                            if (pendingPosition == responseEntity.position) {
                                return;
                            }
                            pendingPosition = responseEntity.position;
                            if (active && pendingPosition >= 0) {
                                scrollToPosition2(pendingPosition);
                                pendingPosition = -1;
                            }
                        }
                        break;
                    default:
                }
                break;
            case VertexEvent.TARGET_VERTEX_EDGE_VALID_DISPLAY_ACTIVITY:
                switch (event.type) {
                    case VertexEvent.TYPE_VERTEX_EDGE_ADDED:
                        onVertexExtracted(event.data);
                        break;
                    case VertexEvent.TYPE_VERTEX_BATCH_UPDATED:
                        handleVertexList(event.data);
                        break;
                    default:
                }
                break;
            case CommonEvent.TARGET_COMMON:
                switch (event.type) {
                    case CommonEvent.TYPE_COMMON_BACK_FROM_EDGE_BATCH_OPERATION_ACTIVITY_WITH_CHANGE:
                        handleVertexWrapper(event.data);
                        break;
                    case CommonEvent.TYPE_COMMON_LOGIN_STATE_CHANGE:
                        onVertexUpdated(event.data);
                        break;
                    default:
                }
                break;
            case VertexShareEvent.TARGET_VERTEX_SHARE_COMMON:
                switch (event.type) {
                    case VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE_AFTER_OPERATION:
                        onTopicAdded(event.data);
                        break;
                    case VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE_AFTER_OPERATION:
                        onTopicUpdated(event.data);
                        break;
                    case VertexShareEvent.TYPE_VERTEX_SHARE_UPDATE_BADGE_CLEAR:
                        onTopicRemoved(event.data);
                        break;
                }
                break;
            case FontSpecEvent.TARGET_FONT_SPEC_COMMON:
                switch (event.type) {
                    case FontSpecEvent.TYPE_FONT_SPEC_SELECTED:
                        onCurrentVertexChanged(event.data);
                        break;
                }
                break;
            case BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON:
                switch (event.type) {
                    case BottomMenuEvent.TYPE_BOTTOM_MENU_CLEAR_RESPONSE:
                        onCategoryChanged(event.data);
                        break;
                }
                break;
            case 135424:
                switch (event.type) {
                    case 135169:
                        onVertexTopOrMoveUpdated(event.data);
                        break;
                    case 135170:
                        onVertexCollapseUpdated(event.data);
                        break;
                    case 135172:
                        onVertexExpandUpdated(event.data);
                        break;
                }
                break;
            default:
                break;
        }
    }

    public void loadCounts() {
        firstCount = VertexFontSpec.getTextSizeSet1(currentVertexId);
        secondCount = VertexFontSpec.getTextSizeSet2(currentVertexId);
        thirdCount = VertexFontSpec.getTextSizeSet3(currentVertexId);
        fourthCount = VertexFontSpec.getTextSizeSet4(currentVertexId);
    }

    public void handleRefreshTag(String data) {
        // data must be non-null. Only the refresh whose tag matches pendingRefreshTag is finished,
        // so responses for other tags leave the refresh running.
        if (data.equals(pendingRefreshTag)) {
            refreshLayout.finishRefresh();
        }
    }

    public void handleVertexDelete(String data) {
        VertexDeleteResponseEntity responseEntity = com.alibaba.fastjson.JSON.parseObject(data, VertexDeleteResponseEntity.class);
        List<PureVertexEntity> valueList = responseEntity.entityList;
        // When isNotEmpty rejects the parsed list, nothing happens. Otherwise each deleted entity
        // is passed to a PopupMenuConsumer bound to this fragment.
        if (!AppUtils.Tools.isNotEmpty(valueList)) {
            return;
        }
        Stream.of(valueList).forEach(new PopupMenuConsumer(this));
    }

    public void handleVertexList(String data) {
        List<PureVertexEntity> valueList = com.alibaba.fastjson.JSON.parseArray(data, PureVertexEntity.class);
        if (AppUtils.Tools.isNotEmpty(valueList)) {
            // Each parsed entity goes to a VertexEntityConsumer bound to this fragment; an empty
            // array does nothing.
            Stream.of(valueList).forEach(new VertexEntityConsumer(this));
        }
    }

    public void handleVertexWrapperUpdate(String data) {
        VertexWrapperEntity wrapperEntity = com.alibaba.fastjson.JSON.parseObject(data, VertexWrapperEntity.class);
    }

    public void handleVertexWrapper(String data) {
        VertexWrapperEntity wrapperEntity = com.alibaba.fastjson.JSON.parseObject(data, VertexWrapperEntity.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both this method and setUserVisibleHint update visibleToUser, covering show and hide
        // transactions as well as visibility hints.
        visibleToUser = !hidden;
    }

    public void onVertexExtracted(String data) {

    }

    public void onVertexRemoved(String data) {

    }

    public void onVertexUpdated(String data) {

    }

    public void onCurrentVertexChanged(String data) {
        // data must be non-null. The four counts are reloaded only when the id actually changes,
        // so repeated selection of the same vertex does no work.
        if (!data.equals(currentVertexId)) {
            currentVertexId = data;
            loadCounts();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails fast with a NullPointerException at start if the presenter or model was never
        // created.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }


    public void onVertexExpanded(String data) {
    }


    public void onVertexCollapsed(String data) {
    }

    public void onVertexMoved(String data) {
    }

    public void onCategoryChanged(String data) {
    }

    public void onTopicAdded(String data) {
    }

    public void onTopicUpdated(String data) {
    }

    public void onTopicRemoved(String data) {
    }

    /**
     * Starts a pull-to-refresh of the list, with the connecting text while connecting.
     */
    public void refreshList(boolean connecting) {
        updateRefreshHeaderText(connecting);
        refreshLayout.autoRefresh();
    }

    // Hooks the pages override for vertex changes and for their active state.
    public void onVertexAdded(String data) {
    }

    public void onVertexClearUpdated(String data) {
    }

    public void onVertexTopOrMoveUpdated(String data) {
    }

    public void onVertexCollapseUpdated(String data) {
    }

    public void onVertexExpandUpdated(String data) {
    }

    public void onVertexListUpdated(String data) {
    }

    public void handleVertexDeleted(String data) {
    }

    public void onRefreshFinished(String refreshTag) {
    }

    public void setActiveState(boolean active) {
        // Behaves exactly like setActive, including the replay of a pending scroll.
        setActive(active);
    }

    /**
     * Called from initData after the refresh layout is configured and before the empty view stub
     * is looked up.
     */
    public abstract void setupRecyclerView();

    /**
     * Receives only positions >= 0, either from setActive or from a matching scroll request in
     * onEvent.
     */
    public abstract void scrollToPosition2(int index);
}
