/*
 * Search screen for isolated vertices within one org. initView() reads the vertex ids, the org and
 * the delete-history flag from the intent and maps the ids to entities. initData() then finds the
 * views and builds the result adapter from those values, so initView() has to run first. Results
 * arrive through onFuzzyFindVertexSuccess(), which either fills the adapter or shows the empty
 * view. Some EventBus events that carry the same org close the screen after 100 ms.
 */
package com.selvotra.mind.module.vertex.isolated.search.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvotra.awesome.view.widget.edittext.AwesomeEditText;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.base.BaseMindModel;
import com.selvotra.data.center.vertex.model.entity.VertexListWrapperEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.model.response.VertexBatchDeleteResponseEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.isolated.search.adapter.VertexIsolatedSearchResultItemAdapter;
import com.selvotra.mind.module.vertex.isolated.search.contract.VertexIsolatedSearchContract;
import com.selvotra.mind.module.vertex.isolated.search.model.VertexIsolatedSearchModel;
import com.selvotra.mind.module.vertex.isolated.search.model.entity.VertexIsolatedSearchResultItem;
import com.selvotra.mind.module.vertex.isolated.search.presenter.VertexIsolatedSearchPresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.event.TargetInfo;
import view.listener.CloseClickListener;
import view.listener.KeywordMapper;
import view.listener.NoOpLoadMoreListener;
import view.listener.NoOpRefreshListener;
import view.listener.ScrollStateListener;
import view.listener.SearchEditorActionListener;
import view.listener.SearchTextWatcher;
import view.listener.VertexIdMapper;
import app.rxutil.Debouncer;
import app.util.text.StringHelper;
import app.util2.StatusBarUtils;
import app.vertex.cache.VertexHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/vertex/isolated/search")
public class VertexIsolatedSearchActivity extends BaseActivity<VertexIsolatedSearchPresenter, VertexIsolatedSearchModel> implements VertexIsolatedSearchContract.View {

    public static final String TAG = VertexIsolatedSearchActivity.class.getSimpleName();

    public AwesomeEditText keywordEdit;
    public SmartRefreshLayout refreshLayout;
    public TextView toolbarRightTitle;
    public RecyclerView resultList;
    /**
     * Built in initData() over the items list and given this screen's tag, org and delete-history
     * flag.
     */
    public VertexIsolatedSearchResultItemAdapter resultAdapter;
    public ViewStub emptyViewStub;
    public View emptyView;
    /**
     * Set once the empty-view stub is inflated; a ViewStub can be inflated only once, so later
     * calls reuse emptyView.
     */
    public boolean emptyInflated;
    public String lastKeyword;
    /**
     * 防抖延迟
     */
    public Debouncer debouncer;
    /**
     * 搜索结果
     */
    public List<VertexIsolatedSearchResultItem> results = new LinkedList<>();
    /**
     * Ids from the intent extra data_vertex_id_list; each one is mapped to a VertexWrapperEntity
     * in vertexEntities.
     */
    public List<String> vertexIds;
    /**
     * Org key from the intent; it becomes the model's mindId and is compared by refreshIfSameOrg()
     * with the org of incoming events.
     */
    public String org;

    /**
     * Backing list passed to the adapter's constructor; setNewData() later replaces the adapter's
     * data with each result list.
     */
    public ArrayList<MultiItemEntity> items = new ArrayList<>();

    public List<VertexWrapperEntity> vertexEntities;


    public boolean isDeleteHistory;

    public boolean initialized;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_isolated_search;
    }

    /**
     * 初始化数据
     */
    @Override
    public void initView() {
        // The intent extras are read here, before initData() creates the adapter that needs org
        // and isDeleteHistory.
        vertexIds = getIntent().getStringArrayListExtra("data_vertex_id_list");
        org = getIntent().getStringExtra("data_org");
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.newStringBuilderOf("initData: mOrg=").append(org).toString());
        ((BaseMindModel) presenter.model).mindId = this.org;
        VertexHelper.isProjectId(this.org);
        //开启防抖设置
        debouncer = new Debouncer<>(400L, TimeUnit.MILLISECONDS);

        // Each id becomes an entity through KeywordMapper, and the stream keeps the intent's
        // order.
        this.vertexEntities = Stream.of(vertexIds).map(new KeywordMapper(this)).collect(Collectors.toList());
        // Defaults to false when the extra is absent.
        this.isDeleteHistory = getIntent().getBooleanExtra("data_is_delete_history", false);
    }


    @Override
    public void initData() {
        LogUtils.debug("initView 00");
        this.keywordEdit = this.findViewById(R.id.et_keyword);
        this.keywordEdit.requestFocus();
        this.keywordEdit.addTextChangedListener(new SearchTextWatcher(this));
        this.keywordEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        this.toolbarRightTitle = findViewById(R.id.toolbar_right_title);

        this.toolbarRightTitle.setOnClickListener(new CloseClickListener(this));

        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        refreshLayout = this.findViewById(R.id.vertex_isolated_search_result_list_refresh);
        StringHelper.configureRefreshLayout(refreshLayout, true, true, false, false)
                .setEnableRefresh(false)
                .setOnRefreshListener(NoOpRefreshListener.INSTANCE)
                .setOnLoadMoreListener(NoOpLoadMoreListener.INSTANCE);

        //列表初始化
        resultList = this.findViewById(R.id.vertex_isolated_search_result_list);
        resultList.addOnScrollListener(new ScrollStateListener(this));
        resultAdapter = new VertexIsolatedSearchResultItemAdapter(items);
        // The tag differs by mode and becomes the PopupMenu sourceId inside the adapter.
        resultAdapter.tag = isDeleteHistory ? "tag_edge_delete_search_activity" : "tag_vertex_isolated_search_activity";
        resultAdapter.isDeleteHistory = isDeleteHistory;
        resultAdapter.org = org;
        if (!initialized) {
            initialized = true;
        }
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter.bindToRecyclerView(resultList);
        resultAdapter.expandAll();

        // The stub stays uninflated until showEmptyView() first runs.
        emptyViewStub = findViewById(R.id.view_stub_empty_vertex_isolated_search_result_list);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initObservers() {

    }


    public final void handleFuzzyFindSuccess(List<VertexIsolatedSearchResultItem> list) {
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.concatList("handleFuzzyFindVertexSuccess: list=", list));
        // results is cleared on every response, so an empty or null list leaves it empty.
        results.clear();
        boolean b1;
        // b1 records whether the list has entries and decides below whether the list or the empty
        // view is shown.
        if (b1 = AppUtils.CollectionUtils.isNotEmpty(list)) {
            results.addAll(list);

            // 设置数据
            final String textTrimmed = keywordEdit.getTextTrimmed();
            // A new entity named after the trimmed keyword becomes the adapter's searchEntity,
            // which each row's title builder reads.
            VertexWrapperEntity e = new VertexWrapperEntity();
            e.name = textTrimmed;
            resultAdapter.searchEntity = e;
            // The adapter receives the list itself, not the copy held in results.
            resultAdapter.setNewData(list);


            resultAdapter.expandAll();
        }
        // On an empty or null list the adapter keeps its previous rows; only the refresh layout is
        // hidden.
        ViewHelper.setVisible(refreshLayout, b1);
        if (b1) {
            // Setting visibility on the stub also works after inflation, because ViewStub forwards
            // it to the inflated view.
            emptyViewStub.setVisibility(View.GONE);
        } else {
            showEmptyView();
        }
    }


    /**
     * 处理删除
     */
    public final void handleBatchDeleteResponse(VertexBatchDeleteResponseEntity response) {
        if (AppUtils.CollectionUtils.isNotEmpty(response.successEntityList)) {
            // The org is read from the first successful entity alone.
            String org = VertexHelper.resolveOrgKey(response.successEntityList.get(0));

            List ids = Stream.of(response.successEntityList).map(VertexIdMapper.INSTANCE).collect(Collectors.toList());
            refreshIfSameOrg(org);
        }
    }

    /**
     * Closes this screen 100 ms later when the given org equals this screen's org and ignores any
     * other org; a null argument does not match.
     */
    public final void refreshIfSameOrg(String org) {
        if (this.org.equals(org)) {
            finishDelayed(100L);
        }
    }

    public final void onDataChanged() {

    }

    public final void showEmptyView() {
        // The first call inflates the stub and keeps the view; later calls only make it visible
        // again.
        if (!emptyInflated) {
            emptyInflated = true;
            emptyView = emptyViewStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        final ConstraintLayout emptyEdgeLayout = emptyView.findViewById(R.id.empty_list_container);
        final ImageView iv = emptyView.findViewById(R.id.iv_empty_list);
        final int height = getResources().getDisplayMetrics().heightPixels;
        // Places the icon at a third of the screen height minus 60 dp: for 2000 px at density 3,
        // (2000 - 180) / 3 = 606 px.
        int topMargin = (height - AppUtils.CollectionUtils.dp2px(this, 60)) / 3;
        ViewHelper.setTopMargin(iv, topMargin);

        final TextView emptyText = emptyView.findViewById(R.id.tv_empty_list);
        final Button emptyButton = emptyView.findViewById(R.id.btn_empty_list);
        emptyButton.setTypeface(Typeface.DEFAULT_BOLD);

        // The text, image and background resources are fixed for this screen.
        int text = R.string.empty_search_target_vertex_result;
        int imageResource = R.drawable.logo;
        int bgResource = R.color.common_color_layer_gray;
        emptyEdgeLayout.setBackgroundResource(bgResource);
        iv.setImageResource(imageResource);

        StringHelper.applyStyleToViews(R.color.common_color_fill_02, iv, emptyText, text, emptyButton, false);
    }

    @Override
    public void onFuzzyFindVertexSuccess(List<VertexIsolatedSearchResultItem> list) {
        LogUtils.log(Log.INFO, TAG, StringHelper.concatList("onFuzzyFindVertexSuccess: list=", list));
        handleFuzzyFindSuccess(list);
    }

    @Override
    public void onFuzzyFindVertexFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, StringHelper.concatStrings("onFuzzyFindVertexFailure: errorMsg=", errorMsg));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate() so that it is in place before any view is
        // inflated.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {
        switch (targetInfo.target) {
            case VertexEvent.TARGET_VERTEX_COMMON:
                switch (targetInfo.type) {
                    // Only the org of the parsed list wrapper is used.
                    case 69810:
                        final VertexListWrapperEntity en = JSON.parseObject(targetInfo.data, VertexListWrapperEntity.class);
                        final String org = en.org;
                        refreshIfSameOrg(org);
                        break;
                    // Both type codes carry a batch-delete response and go through the same
                    // handler.
                    case 69811:
                        final VertexBatchDeleteResponseEntity response = JSON.parseObject(targetInfo.data, VertexBatchDeleteResponseEntity.class);
                        handleBatchDeleteResponse(response);
                        break;
                    case 69813:
                        final VertexBatchDeleteResponseEntity entity = JSON.parseObject(targetInfo.data, VertexBatchDeleteResponseEntity.class);
                        handleBatchDeleteResponse(entity);
                        break;
                    case 69812:
                        onDataChanged();
                        break;
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws NullPointerException if the base activity has not set presenter or model by
        // onStart().
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }
}
