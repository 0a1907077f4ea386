package com.selvotra.mind.module.vertex.detail.route.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.detail.quote.model.VertexDetailQuoteFragmentModel;
import com.selvotra.mind.module.vertex.detail.quote.presenter.VertexDetailQuoteFragmentPresenter;
import com.selvotra.mind.module.vertex.detail.route.adapter.VertexDetailRouteItemAdapter;
import com.selvotra.mind.module.vertex.detail.route.model.entity.VertexDetailRouteItem;
import com.selvotra.utils.ViewHelper;

import app.font.settings.VertexFontSpec;
import app.util.AppUtils;
import app.vertex.detail.route.refresh.RouteScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Route page of the vertex detail panel: every path from the root to the shown vertex. Like the
 * quote page it only displays, so it shares the quote page's presenter and model.
 */
public class VertexDetailRouteFragment extends BaseFragment<VertexDetailQuoteFragmentPresenter, VertexDetailQuoteFragmentModel>
        implements BaseView {

    public static final String TAG = VertexDetailRouteFragment.class.getSimpleName();

    public RecyclerView recyclerView;
    public VertexDetailRouteItemAdapter routeAdapter;
    public ViewStub emptyViewStub;
    public View emptyView;

    public List<VertexDetailRouteItem> routeItems = new ArrayList<>();
    public VertexWrapperEntity vertex;
    public String themeKey;
    public String selectedId;
    public String linkKeyword;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vertex_detail_route;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        recyclerView = rootView.findViewById(R.id.vertex_detail_route_list);
        recyclerView.addOnScrollListener(new RouteScrollListener(this));
        routeAdapter = new VertexDetailRouteItemAdapter(new ArrayList<>());
        routeAdapter.textSize = VertexFontSpec.getTextSizeSet2(themeKey);
        routeAdapter.popupSource = selectedId;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(routeAdapter);
        emptyViewStub = rootView.findViewById(R.id.view_stub_empty_vertex_detail_route_list);
    }

    @Override
    public void initObservers() {
        boolean hasRoutes = AppUtils.CollectionUtils.isNotEmpty(routeItems);
        ViewHelper.setVisible(recyclerView, hasRoutes);
        if (hasRoutes) {
            routeAdapter.setNewData(routeItems);
        } else {
            if (emptyView == null) {
                emptyView = emptyViewStub.inflate();
            }
            ImageView emptyImageView = emptyView.findViewById(R.id.iv_empty_list);
            TextView emptyTextView = emptyView.findViewById(R.id.tv_empty_list);
            emptyImageView.setImageResource(R.drawable.common_no_data);
            emptyTextView.setText(R.string.vertex_detail_route_list_empty);
            ViewHelper.setVisible(emptyView.findViewById(R.id.btn_empty_list), false);
        }
    }
}
