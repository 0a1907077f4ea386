/*
 * Shows the vertices of one group, whose org key arrives in the "data_org" extra, as an
 * alphabetical list with pinned letter headers and a side index bar. Data never comes back from a
 * direct call: the screen posts a load request on EventBus, and onEvent, running on the main
 * thread, handles load, clear, single-delete, batch-delete and notification events, acting only on
 * those whose org matches mOrg. Every list change goes through setItems, which keeps items, the
 * adapter, the index bar and the header decoration on one sorted list, then updates the title,
 * toolbar icons and empty view. A tips-closed flag cached on disk decides whether the tips banner
 * shows and how far the search box and content are shifted. Views are looked up in initData, so
 * the update methods need that step to have run first.
 */
package com.selvotra.mind.module.vertex.isolated.display.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mcxtzhang.indexlib.IndexBar.helper.IndexBarDataHelperImpl;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.notification.model.event.NotificationEvent;
import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;
import com.selvotra.data.center.vertex.model.entity.VertexListWrapperEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.model.response.VertexBatchDeleteResponseEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.isolated.display.adapter.VertexIsolatedDisplayItemAdapter;
import com.selvotra.mind.module.vertex.isolated.display.model.VertexIsolatedDisplayModel;
import com.selvotra.mind.module.vertex.isolated.display.model.entity.VertexIsolatedDisplayItem;
import com.selvotra.mind.module.vertex.isolated.display.presenter.VertexIsolatedDisplayPresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.rxutil.Debouncer;
import app.vertex.cache.VertexHelper;
import app.vertex.cache.SyncListenerHolder;
import app.cache.disk.CacheManager;
import app.cache.disk.CacheKeyBuilder;
import app.cache.disk.FileCache;
import app.event.TargetInfo;
import app.navigation.AppRouter;
import app.share.stub.e.EmptyShareModelA;
import app.util.text.StringHelper;
import app.ui.tip.ToastUtils;
import app.util2.BooleanUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.vertex.isolated.display.util.VertexDisplayUtils;
import app.vertex.isolated.display.listener.EntityIdFunction;
import app.vertex.isolated.display.listener.LoadMoreListener;
import app.vertex.isolated.display.listener.PullRefreshListener;
import app.vertex.isolated.display.listener.BackClickListener;
import app.vertex.isolated.display.listener.LoadDataClickListener;
import app.vertex.isolated.display.listener.BatchOperationClickListener;
import app.vertex.isolated.display.listener.SearchClickListener;
import app.vertex.isolated.display.listener.TipsClosedClickListener;
import app.vertex.isolated.display.listener.DisplayScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 孤立顶点显示页面
 */
@Route(path = "/vertex/isolated/display")
public class VertexIsolatedDisplayActivity
        extends BaseActivity<VertexIsolatedDisplayPresenter, VertexIsolatedDisplayModel>
        implements BaseView {

    public static final String TAG = VertexIsolatedDisplayActivity.class.getSimpleName();

    /**
     * Org key of the group on screen; it is sent as the data of each reload request and compared
     * against the org of every load, delete and notification event.
     */
    public String mOrg;

    /**
     * Rows currently shown; setItems refills it with a copy of the new list, while
     * removeDeletedItems edits it in place and then passes a fresh copy back to setItems.
     */
    public List<VertexIsolatedDisplayItem> items = new ArrayList<>();

    /**
     * List the adapter is created over; the shown code never adds to it, and setItems gives the
     * adapter its rows through setNewData instead.
     */
    public ArrayList<MultiItemEntity> multiItems = new ArrayList<>();

    public ImageView backButton;
    public TextView titleView;

    public ImageView deleteIcon;
    public ImageView batchIcon;
    public ConstraintLayout searchContainer;

    public FrameLayout tipsContainer;
    public ImageView tipsCloseIcon;
    public ConstraintLayout contentContainer;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView mRecyclerView;
    public IndexBar mIndexBar;
    public TextView mTvSideBarHint;
    public LinearLayoutManager layoutManager;

    public SuspensionDecoration mDecoration;

    public VertexIsolatedDisplayItemAdapter adapter;

    /**
     * Stub for the empty-state layout; it is inflated on the first showEmptyView call, and after
     * that emptyViewInflate holds the real view.
     */
    public ViewStub emptyView;
    public View emptyViewInflate;
    /**
     * Becomes true once the stub has been inflated; a ViewStub can inflate only once, so later
     * calls just make emptyViewInflate visible again.
     */
    public boolean emptyViewFirst;

    /**
     * Created in initView with a 250 millisecond window.
     */
    public Debouncer clickThrottle;

    public boolean initialized;

    public VertexIsolatedDisplayActivity() {

    }

    @Override
    public void onCreate(Bundle bundle) {
        // 设置Theme
        super.setTheme(R.style.common_AppTheme);
        // The theme is set before super.onCreate because Android applies a theme only to views
        // created after setTheme is called.
        super.onCreate(bundle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_isolated_display;
    }

    @Override
    public void initView() {
        // Reads the org key and stores it in the model as mindId; presenter.model must be a
        // BaseMindModel or the cast throws ClassCastException.
        Intent intent = getIntent();
        mOrg = intent.getStringExtra("data_org");
        LogUtils.log(Log.VERBOSE, TAG, "initData: mOrg=" + mOrg);
        ((BaseMindModel) presenter.model).mindId = mOrg;

        clickThrottle = new Debouncer<>(250L, TimeUnit.MILLISECONDS);
    }

    @Override
    public void initData() {
        LogUtils.print("initView 00");
        // 沉浸式开启
        StatusBarUtils.enableImmersive(this);
        // 设置沉浸式
        StatusBarUtils.setImmersive(this, true);

        // Every view is looked up in this method, so updateTitle, updateListVisibility and
        // updateTipsVisibility may run only after it has finished.
        this.backButton = super.findViewById(R.id.toolbar_left_back);
        // 返回箭头图标点击
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.titleView = super.findViewById(R.id.tv_title);
        this.titleView.setTypeface(Typeface.DEFAULT_BOLD);

        this.deleteIcon = super.findViewById(R.id.toolbar_delete_icon);
        // The icon named delete opens LoadDataClickListener; updateTitle shows this icon and the
        // batch icon only while the count is above zero.
        this.deleteIcon.setOnClickListener(new LoadDataClickListener(this));
        this.batchIcon = super.findViewById(R.id.toolbar_batch_icon);
        this.batchIcon.setOnClickListener(new BatchOperationClickListener(this));

        this.searchContainer = super.findViewById(R.id.vertex_isolated_display_search_container);
        searchContainer.setOnClickListener(new SearchClickListener(this));
        this.tipsContainer = super.findViewById(R.id.vertex_isolated_display_tips_container);
        this.tipsCloseIcon = super.findViewById(R.id.vertex_isolated_display_tips_close_icon);
        this.tipsCloseIcon.setOnClickListener(new TipsClosedClickListener(this));
        this.contentContainer = super.findViewById(R.id.vertex_isolated_display_content_container);

        this.refreshLayout = super.findViewById(R.id.vertex_isolated_display_list_refresh);
        // 配置刷新控件
        StringHelper.configureRefreshLayout(refreshLayout, true, true, false, false)
                // 禁止下拉刷新
                .setEnableRefresh(false)
                // 下拉刷新监听
                .setOnRefreshListener(PullRefreshListener.INSTANCE)
                // 上拉加载更多监听
                .setOnLoadMoreListener(LoadMoreListener.INSTANCE);

        mRecyclerView = super.findViewById(R.id.vertex_isolated_display_list);
        // 隐藏滚动条
        mRecyclerView.setVerticalScrollBarEnabled(false);
        // 监听滚动事件
        mRecyclerView.addOnScrollListener(new DisplayScrollListener(this));

        // 列表适配器
        adapter = new VertexIsolatedDisplayItemAdapter<>(multiItems);
        // The adapter keeps the org key for its rows; expandAll is called again in setItems after
        // each setNewData, since that replaces the adapter's data.
        adapter.orgKey = mOrg;
        if (!initialized) {
            initialized = true;
        }
        layoutManager = new LinearLayoutManager(this);

        // 设置列表
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.expandAll();

        // 配置悬停标题样式
        mDecoration = new SuspensionDecoration(this, items);
        // Dimensions come back as floats and are truncated to whole pixels by the int casts.
        mDecoration.mTitleHeight = (int) ResourceUtils.getDimension2(R.dimen.common_size_32);
        SuspensionDecoration.COLOR_TITLE_BG = ResourceUtils.getColor(R.color.common_color_layer_gray);
        mDecoration.mPaint.setTextSize((int)
                ResourceUtils.getDimension2(R.dimen.common_textSize_14));
        SuspensionDecoration.COLOR_TITLE_FONT = ResourceUtils.getColor(R.color.common_color_label_medium_grey);
        mDecoration.mDividerHeight = (int)
                ResourceUtils.getDimension2(R.dimen.common_size_1px);
        SuspensionDecoration.COLOR_DIVIDER = ResourceUtils.getColor(R.color.common_color_divider_primary);
        mDecoration.mTitlePaddingLeft = (int)
                ResourceUtils.getDimension2(R.dimen.common_size_16);
        SuspensionDecoration.COLOR_DIVIDER_INSET = ResourceUtils.getColor(R.color.common_color_white);
        mDecoration.mDividerInset = (int) ResourceUtils.getDimension2(R.dimen.common_size_16);
        // 悬停索引
        mRecyclerView.addItemDecoration(mDecoration);

        mTvSideBarHint = (TextView) super.findViewById(R.id.tv_side_bar_hint);
        mIndexBar = (IndexBar) super.findViewById(R.id.vertex_isolated_display_index_bar);
        // Pressing the bar shows the touched letter in mTvSideBarHint; with real index on, the bar
        // lists only letters found in the data, and the layout manager lets it scroll the list to
        // that letter's first row.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint);
        mIndexBar.setNeedRealIndex(true);
        mIndexBar.setmLayoutManager(layoutManager);

        // 添加空视图
        this.emptyView = super.findViewById(R.id.view_stub_empty_vertex_isolated_display_list);
    }

    /**
     * Asks for the current list over EventBus; the screen shows no rows until a matching
     * load-response event reaches onEvent.
     */
    @Override
    public void initListeners() {
        // 发送载入最新数据的指令
        postSharedVertexReload();
    }

    /**
     * Shows the size of items at this point, zero unless rows already arrived, which also hides
     * the toolbar icons; then applies the tips state.
     */
    @Override
    public void initObservers() {
        // 更新标题文案和删除图标显示
        updateTitle(items.size());

        CacheManager cacheManager = CacheManager.getInstance();

        // The tips-closed flag is read from the file cache only while the shared CacheManager
        // field is null, then kept there so later calls skip the file read.
        if (cacheManager.mIsolatedVertexDisplayTipsClosed == null) {
            Objects.requireNonNull(SyncListenerHolder.getInstance());
            String cacheKey = CacheKeyBuilder.build("isolated_vertex_display_tips_closed");
            cacheManager.mIsolatedVertexDisplayTipsClosed
                    = BooleanUtils.toBoolean(FileCache.getInstance().readCache(cacheKey));
        }
        String message = "loadIsolatedVertexDisplayTipsClosedFromCache: mIsolatedVertexDisplayTipsClosed="
                + cacheManager.mIsolatedVertexDisplayTipsClosed;
        // Unboxing here relies on the block above having left the cached flag non-null.
        boolean isolatedVertexTipsClosed = cacheManager.mIsolatedVertexDisplayTipsClosed;
        // 显示或隐藏提示信息
        updateTipsVisibility(isolatedVertexTipsClosed);
    }

    /**
     * Runs on the main thread, so the view updates below happen directly; events are routed first
     * by target and then by type, and any other combination is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo shareModel) {
        int target = shareModel.target;
        if (target == VertexEvent.TARGET_VERTEX_COMMON) {
            int type = shareModel.type;
            if (type == VertexEvent.TYPE_VERTEX_ISOLATED_VERTEX_LIST_LOAD_RESPONSE) {
                String valueAsString = shareModel.data;
                // The payload is JSON parsed by fastjson; rows are built only for this screen's
                // org, so responses for other groups leave the list untouched.
                VertexListWrapperEntity entity = com.alibaba.fastjson.JSON.parseObject(valueAsString, VertexListWrapperEntity.class);
                // 添加到列表
                if (mOrg.equals(entity.org)) {
                    setItems(VertexDisplayUtils.buildItems(mOrg, entity.idList));
                }
            } else if (type == VertexEvent.TYPE_VERTEX_ISOLATED_VERTEX_CLEAR_RESPONSE) {
                String valueAsString = shareModel.data;
                // The payload is a bare JSON boolean.
                boolean isSuccess = com.alibaba.fastjson.JSON.parseObject(valueAsString, Boolean.TYPE);
                // On success only the title and visibility change: the count shown becomes 0,
                // which hides the toolbar icons, and the empty view replaces the list.
                if (isSuccess) {
                    ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black,
                            ResourceUtils.getString2(R.string.tips_delete_success));
                    // 1.更新标题文案
                    updateTitle(0);
                    // 2.隐藏内容列表
                    updateListVisibility(false);
                } else {
                    showDeleteFailureTip();
                }
            } else if (type == 69647) {
                // 弹出详情页
                String valueAsString = shareModel.data;
                // This type carries one vertex as JSON; it is turned into a wrapper and opened on
                // the detail route, whose org argument is worked out from the wrapper instead of
                // taken from mOrg.
                PureVertexEntity vertexWrapperEntity = com.alibaba.fastjson.JSON.parseObject(valueAsString, PureVertexEntity.class);
                VertexWrapperEntity wrapperEntity = VertexHelper.fromPureVertex(vertexWrapperEntity);
                Objects.requireNonNull(AppRouter.getInstance());
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/vertex/isolated/detail")
                        .withSerializable("data_vertex_wrapper_entity", wrapperEntity)
                        .withSerializable("data_org", VertexHelper.resolveGroupKey(wrapperEntity))
                        .navigation();
            } else if (type == 69810) {
                String valueAsString = shareModel.data;
                VertexListWrapperEntity entity = com.alibaba.fastjson.JSON.parseObject(valueAsString, VertexListWrapperEntity.class);
                // This type carries an org and a list of deleted ids; removeDeletedItems drops the
                // rows only when that org matches.
                removeDeletedItems(entity.org, entity.idList);
            } else if (type == 69811) {
                // 处理批量删除成功
                String valueAsString = shareModel.data;
                // 弹出全部成功Toast
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black,
                        ResourceUtils.getString2(R.string.tips_delete_success));

                // The success toast shows before parsing; the rows themselves leave the list
                // through handleBatchDeleteResponse.
                VertexBatchDeleteResponseEntity responseEntity
                        = com.alibaba.fastjson.JSON.parseObject(valueAsString, VertexBatchDeleteResponseEntity.class);
                handleBatchDeleteResponse(responseEntity);
            } else if (type == 69812) {
                // 处理批量删除全部失败
                // 弹出全部失败Toast
                showDeleteFailureTip();
            } else if (type == 69813) {
                // 处理批量删除部分成功
                String valueAsString = shareModel.data;
                // With 3 successes and 2 failures the toast reads prefix, 3, unit, a line break,
                // then mid, 2, unit, each part joined by single spaces.
                VertexBatchDeleteResponseEntity responseEntity
                        = com.alibaba.fastjson.JSON.parseObject(valueAsString, VertexBatchDeleteResponseEntity.class);
                // 弹出部分成功Toast
                String message = new StringBuilder()
                        .append(ResourceUtils.getString2(R.string.tips_delete_partial_success_prefix))
                        .append(' ')
                        .append(responseEntity.successEntityList.size())
                        .append(' ')
                        .append(ResourceUtils.getString2(R.string.tips_delete_partial_success_unit))
                        .append('\n')
                        .append(ResourceUtils.getString2(R.string.tips_delete_partial_success_mid))
                        .append(' ')
                        .append(responseEntity.failureCount)
                        .append(' ')
                        .append(ResourceUtils.getString2(R.string.tips_delete_partial_success_unit))
                        .toString();
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.warning_black, message);
                // Rows for the successful ids are removed the same way as on full success.
                handleBatchDeleteResponse(responseEntity);
            }
        } else if (target == NotificationEvent.TARGET_NOTIFICATION_COMMON) {
            int type = shareModel.type;
            // The payload is an org key; a reload request goes out only when it equals mOrg.
            if (type == 159780) {
                String data = shareModel.data;
                LogUtils.log(Log.VERBOSE, TAG, new StringBuilder()
                        .append("handleNotificationSharedVertexUpdateAfterOperation: mOrg=")
                        .append(mOrg).append(" org=").append(data)
                        .toString());
                if (mOrg.equals(data)) {
                    postSharedVertexReload();
                }
            }
        }
    }

    /**
     * Takes the org of the first successful entity for the whole list and maps every entity to its
     * id with EntityIdFunction; with no successes nothing changes.
     */
    public final void handleBatchDeleteResponse(VertexBatchDeleteResponseEntity responseEntity) {
        // 从接口返回数据中获取group分组标记
        if (AppUtils.INSTANCE.isNotEmpty(responseEntity.successEntityList)) {
            String org = VertexHelper.resolveOrgKey(responseEntity.successEntityList.get(0));
            List<String> idList = (List<String>) com.annimon.stream.Stream.of(responseEntity.successEntityList)
                    .map(EntityIdFunction.INSTANCE).collect(com.annimon.stream.Collectors.toList());
            removeDeletedItems(org, idList);
        }
    }

    /**
     * Removes each id's row from items and then rebuilds the screen through setItems; an id whose
     * index comes back negative, including one repeated after its row is gone, is skipped. A
     * different org or an empty id list leaves everything unchanged.
     */
    public final void removeDeletedItems(String org, List<String> idList) {
        if (mOrg.equals(org)) {
            if (AppUtils.INSTANCE.isNotEmpty(idList)) {
                for (String id : idList) {
                    int index = VertexDisplayUtils.indexOfId(items, id);
                    if (index >= 0) {
                        items.remove(index);
                    }
                }
                // A copy is passed because setItems clears items before adding newItems, so
                // handing it items itself would leave the list empty. When no rows remain the
                // empty list sends setItems down its empty path, which shows the empty view.
                List<VertexIsolatedDisplayItem> visibleList = AppUtils.INSTANCE.isNotEmpty(items)
                        ? com.annimon.stream.Stream.of(items).collect(com.annimon.stream.Collectors.toList())
                        : new ArrayList<>(0);
                setItems(visibleList);
            }
        }
    }

    public final void showDeleteFailureTip() {
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.failure_black,
                ResourceUtils.getString2(R.string.tips_delete_completely_failure));
    }

    /**
     * Posts a load request to the default EventBus with mOrg as data; the rows arrive later as a
     * load-response event handled in onEvent.
     */
    public final void postSharedVertexReload() {
        TargetInfo targetInfo = new EmptyShareModelA();
        targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        targetInfo.type = VertexEvent.TYPE_VERTEX_ISOLATED_VERTEX_LIST_LOAD_REQUEST;
        targetInfo.data = mOrg;
        org.greenrobot.eventbus.EventBus.getDefault().post(targetInfo);
    }

    public final void showEmptyView() {
        // The first call inflates the stub and keeps the result; later calls only make that
        // inflated view visible again.
        if (!emptyViewFirst) {
            emptyViewFirst = true;
            this.emptyViewInflate = emptyView.inflate();
        } else {
            this.emptyViewInflate.setVisibility(View.VISIBLE);
        }

        View emptyList = this.emptyViewInflate;
        ConstraintLayout emptyContainer = (ConstraintLayout) emptyList.findViewById(R.id.empty_list_container);
        ImageView emptyIcon = (ImageView) emptyList.findViewById(R.id.iv_empty_list);
        int height = getResources().getDisplayMetrics().heightPixels;
        int dp60Px = AppUtils.INSTANCE.dp2px(this, 60);
        // The icon is pushed down by a third of the screen height minus 60 dp; for a 1920 px
        // screen where 60 dp is 180 px the margin is (1920 - 180) / 3 = 580 px.
        ViewHelper.setTopMargin(emptyIcon, (height - dp60Px) / 3);
        // 配置空数据文案
        TextView emptyText = (TextView) emptyList.findViewById(R.id.tv_empty_list);
        Button emptyButton = (Button) emptyList.findViewById(R.id.btn_empty_list);
        emptyButton.setTypeface(Typeface.DEFAULT_BOLD);
        // The icon, text and button are styled together by applyStyleToViews with the no-data
        // string.
        int emptyStringId = R.string.common_no_data_yet;
        emptyIcon.setImageResource(R.drawable.logo);
        StringHelper.applyStyleToViews(R.color.common_color_fill_02,
                emptyIcon, emptyText, emptyStringId, emptyButton,
                false);
    }

    /**
     * 设置列表
     */
    public final void setItems(List<VertexIsolatedDisplayItem> newItems) {
        // On an empty list, items is emptied; the adapter and the index keep their old rows, and
        // the title and the empty view change.
        boolean hasElements = AppUtils.INSTANCE.isNotEmpty(newItems);
        // newItems must be non-null even on the empty path, since its size is read below. The
        // index helper sorts newItems in place by letter tag, so the index bar, the decoration and
        // the adapter all share that one ordered list object, while items holds a copy.
        if (hasElements) {
            ((IndexBarDataHelperImpl) mIndexBar.getDataHelper()).sortSourceDatas(newItems);
            mIndexBar.setmSourceDatas(newItems);
            mIndexBar.invalidate();
            mDecoration.mDatas = newItems;
            this.items.clear();
            this.items.addAll(newItems);
            adapter.setNewData(newItems);
            adapter.expandAll();
        } else {
            this.items.clear();
        }
        // 3.更新标题文案
        updateTitle(newItems.size());
        // 4.显示或隐藏列表
        updateListVisibility(hasElements);
    }

    /**
     * 更新标题文案和删除图标显示
     */
    public final void updateTitle(int dataSize) {
        // 1.更新标题文案
        String titleText = String.format(
                ResourceUtils.getString2(R.string.vertex_isolated_desc), dataSize);
        titleView.setText(titleText);
        // 2.显示或隐藏删除图标
        boolean isVisible = dataSize > 0;
        // Both icons show only for a count above zero, so an empty list hides the delete and batch
        // actions.
        ViewHelper.setVisible(this.deleteIcon, isVisible);
        ViewHelper.setVisible(this.batchIcon, isVisible);
    }

    /**
     * 显示或隐藏内容列表
     */
    public final void updateListVisibility(boolean isShow) {
        // The list and the index bar are shown or hidden together.
        ViewHelper.setVisible(this.refreshLayout, isShow);
        ViewHelper.setVisible(this.mIndexBar, isShow);
        if (isShow) {
            // Once inflated, a ViewStub passes setVisibility on to the inflated view; before
            // inflation, GONE leaves the stub uninflated.
            this.emptyView.setVisibility(View.GONE);
        } else {
            showEmptyView();
        }
    }

    /**
     * 显示或隐藏提示信息
     */
    public final void updateTipsVisibility(boolean isClosed) {
        // Closed tips hide the banner and move the search box and content up, using common_size_12
        // and common_size_104; shown tips use common_size_62 and common_size_154.
        ViewHelper.setVisible(this.tipsContainer, !isClosed);

        int searchBottomDimensPixelSize
                = (int) ResourceUtils.getDimension2(isClosed
                ? R.dimen.common_size_12 : R.dimen.common_size_62);
        ViewHelper.setBottomMargin(this.searchContainer, searchBottomDimensPixelSize);

        int contentTopDimenPixelSize
                = (int) ResourceUtils.getDimension2(isClosed
                ? R.dimen.common_size_104 : R.dimen.common_size_154);
        ViewHelper.setTopMargin(this.contentContainer, contentTopDimenPixelSize);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails with NullPointerException if the base class has not set presenter or model by the
        // time the screen starts.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

}
