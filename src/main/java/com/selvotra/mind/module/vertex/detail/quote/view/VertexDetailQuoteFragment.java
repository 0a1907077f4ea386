/*
 * Shows the list of quotes for one vertex under a title built from the vertex's display name.
 * initData finds the views, loads four theme-dependent sizes through loadStyle and hands them to a
 * new adapter built over the entities list. initObservers then styles the title and either shows
 * the items or inflates an empty-state view. It uses titleView, adapter, refreshLayout and
 * emptyViewStub, so it relies on initData having run first. A font-spec selection event on the
 * EventBus reloads the sizes and rebinds every row.
 */
package com.selvotra.mind.module.vertex.detail.quote.view;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.common.mvx.recyclerview.decoration.CommonPinnedHeaderItemDecoration;
import com.selvotra.data.center.vertex.font.model.event.FontSpecEvent;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.detail.quote.adapter.VertexDetailQuoteItemAdapter;
import com.selvotra.mind.module.vertex.detail.quote.model.VertexDetailQuoteFragmentModel;
import com.selvotra.mind.module.vertex.detail.quote.model.entity.VertexDetailQuoteItem;
import com.selvotra.mind.module.vertex.detail.quote.presenter.VertexDetailQuoteFragmentPresenter;
import com.selvotra.utils.ViewHelper;

import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;
import app.vertex.cache.VertexHelper;
import app.font.settings.VertexFontSpec;
import app.event.TargetInfo;
import app.util.AppUtils;
import vertex.detail.quote.refresh.QuoteLoadMoreListener;
import vertex.detail.quote.refresh.QuoteRefreshListener;
import vertex.detail.quote.refresh.QuoteScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VertexDetailQuoteFragment extends BaseFragment<VertexDetailQuoteFragmentPresenter, VertexDetailQuoteFragmentModel> implements BaseView {

    /**
     * log tag
     */
    public static final String TAG = VertexDetailQuoteFragment.class.getSimpleName();

    public TextView titleView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public RecyclerView.ItemDecoration itemDecoration;

    /**
     * Set once the pinned-header decoration is attached, so a repeated initData call on the same
     * instance never adds a second decoration.
     */
    public boolean decorationAdded;
    public VertexDetailQuoteItemAdapter adapter;
    public ViewStub emptyViewStub;
    public View emptyView;
    public boolean emptyViewInflated;

    /**
     * The adapter is constructed over entities, and initObservers switches it to this list when
     * the list is non-empty.
     */
    public List<VertexDetailQuoteItem> items = new ArrayList<>();
    public ArrayList<MultiItemEntity> entities = new ArrayList<>();

    /**
     * Passed to the adapter as parentVertex and to VertexHelper.getDisplayName for the title. This
     * class never assigns it, so it has to be set before initData runs.
     */
    public VertexWrapperEntity vertexWrapperEntity;

    public String vertexId;
    public String keyword;
    /**
     * Selects the VertexFontSpec size set; it is replaced when a font-spec selection event carries
     * a different name.
     */
    public String themeName;

    /**
     * fontColor, fillColor, strokeColor and shadowColor hold the results of
     * VertexFontSpec.getTextSizeSet1 to getTextSizeSet4 for themeName. They are copied in that
     * order into the adapter's titleTextSize, descTextSize, maxLines and lineSpacing.
     */
    public int fontColor;
    public int fillColor;
    public int strokeColor;
    public int shadowColor;

    /**
     * getLayoutId returns this field rather than the constant, so the field can be reassigned.
     */
    public int layoutId = R.layout.fragment_vertex_detail_quote;

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // title
        titleView = rootView.findViewById(R.id.vertex_detail_quote_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);

        // Must run before the adapter is created below; otherwise the adapter would receive the
        // int default of 0 for all four sizes.
        loadStyle();

        // refresh layout
        refreshLayout = rootView.findViewById(R.id.vertex_detail_quote_list_refresh);
        // Refresh is then switched off, so a pull gesture cannot start a refresh, while load-more
        // stays wired to its listener.
        StringHelper.configureRefreshLayout(
                refreshLayout,
                true,
                true,
                false,
                false)
                .setEnableRefresh(false)
                .setOnRefreshListener(QuoteRefreshListener.INSTANCE)
                .setOnLoadMoreListener(QuoteLoadMoreListener.INSTANCE);

        // recycler view
        recyclerView = rootView.findViewById(R.id.vertex_detail_quote_list);
        // The scroll listener is given this fragment directly.
        recyclerView.addOnScrollListener(new QuoteScrollListener(this));
        // recycler view adapter
        adapter = new VertexDetailQuoteItemAdapter(entities);
        adapter.titleTextSize = fontColor;
        adapter.descTextSize = fillColor;
        adapter.maxLines = strokeColor;
        adapter.lineSpacing = shadowColor;
        adapter.sourceId = vertexId;
        adapter.projectId = keyword;
        adapter.parentVertex = this.vertexWrapperEntity;

        if(!decorationAdded){
            CommonPinnedHeaderItemDecoration.Builder builder = new CommonPinnedHeaderItemDecoration.Builder(-1);
            builder.disableHeaderClick = false;
            builder.dividerId = R.drawable.divider_item_transparent_8;
            builder.enableDivider = true;
            CommonPinnedHeaderItemDecoration decoration = new CommonPinnedHeaderItemDecoration(builder);
            itemDecoration = decoration;
            recyclerView.addItemDecoration(itemDecoration);
            decorationAdded = true;
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Called after setAdapter so the adapter's entries start expanded; initObservers calls it
        // again after replacing the data.
        adapter.expandAll();

        // Only looked up here; showEmptyView inflates the stub the first time it is needed.
        emptyViewStub = rootView.findViewById(R.id.view_stub_empty_vertex_detail_quote_list);
    }

    @Override
    public void initObservers() {
        // bar
        String title = VertexHelper.getDisplayName(this.vertexWrapperEntity, true, true);
        // The title text is the name, then two spaces, then the suffix. Both spans split at
        // title.length(). For example, a 5-character name gets the black color on [0,5) and
        // sans-serif on [5,end), which covers the spaces and the suffix.
        StringBuilder builder = new StringBuilder(title).append(' ').append(' ');
        builder.append(ResourceUtils.getString2(R.string.vertex_detail_quote_suffix));

        SpannableString ss = new SpannableString(builder);

        SpanUtils.setForegroundColor(ss, ResourceUtils.getColor(R.color.common_color_label_black), 0, title.length());

        SpanUtils.setTypeface(ss, "sans-serif", title.length(), builder.length());
        titleView.setText(ss);

        // data
        if (AppUtils.CollectionUtils.isNotEmpty(items)) {
            ViewHelper.setVisible(refreshLayout, true);

            emptyViewStub.setVisibility(View.GONE);

            // The adapter's data changes from entities to items, then it is expanded again as in
            // initData.
            adapter.setNewData(items);
            adapter.expandAll();
        } else {
            ViewHelper.setVisible(refreshLayout, false);
            showEmptyView();
        }
    }

    /**
     * 列表数据展示后，无数据的时候展示
     */
    public final void showEmptyView() {
        // A ViewStub can be inflated only once because inflating removes it from its parent. The
        // flag therefore sends later calls to simply make the inflated view visible again.
        if (!emptyViewInflated) {
            emptyViewInflated = true;
            emptyView = emptyViewStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // The child views are looked up and reset on every call, so the empty state shows the same
        // image and text each time, with its button hidden.
        ImageView emptyImageView = emptyView.findViewById(R.id.iv_empty_list);
        TextView emptyTextView = emptyView.findViewById(R.id.tv_empty_list);
        Button emptyButton = emptyView.findViewById(R.id.btn_empty_list);
        emptyButton.setTypeface(Typeface.DEFAULT_BOLD);

        int tipsResId = R.string.vertex_detail_quote_list_empty;
        int imageResId = R.drawable.common_no_data;

        emptyImageView.setImageResource(imageResId);
        emptyTextView.setText(tipsResId);

        ViewHelper.setVisible(emptyButton, false);
    }

    public final void loadStyle() {
        fontColor = VertexFontSpec.getTextSizeSet1(themeName);
        fillColor = VertexFontSpec.getTextSizeSet2(themeName);
        strokeColor = VertexFontSpec.getTextSizeSet3(themeName);
        shadowColor = VertexFontSpec.getTextSizeSet4(themeName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(TargetInfo targetInfo) {
        // Only font-spec selection events are handled. targetInfo.data must be non-null because
        // equals is called on it.
        if (targetInfo.target == FontSpecEvent.TARGET_FONT_SPEC_COMMON && targetInfo.type == FontSpecEvent.TYPE_FONT_SPEC_SELECTED) {
            String tempThemeName = targetInfo.data;

            // An unchanged theme is skipped to avoid a full rebind. A new name reloads the four
            // sizes and copies them to the adapter, and notifyDataSetChanged rebinds every visible
            // row on the main thread.
            if(!tempThemeName.equals(this.themeName)) {
                this.themeName = tempThemeName;
                loadStyle();

                adapter.titleTextSize = fontColor;
                adapter.descTextSize = fillColor;
                adapter.maxLines = strokeColor;
                adapter.lineSpacing = shadowColor;
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws a NullPointerException at once if the base fragment has not created the presenter
        // and model by onStart.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);

    }

}
