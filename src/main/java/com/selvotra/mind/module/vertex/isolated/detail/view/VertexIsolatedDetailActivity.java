/*
 * Shows one vertex on a page of its own. The launching intent supplies the vertex wrapper and its
 * org, a VertexSpanBuilder renders the name into a text view, and a second line shows the
 * creator's name and the last update time. Setup is split across initView, initData and
 * initObservers, which share the loader, views and entity through fields, so each step needs the
 * earlier ones to have filled them. Deletion notifications arrive on the main thread through the
 * event bus, and when one lists this vertex's id under the same org the page finishes itself.
 */
package com.selvotra.mind.module.vertex.isolated.detail.view;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.vertex.model.entity.VertexListWrapperEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.data.center.vertex.model.response.VertexBatchDeleteResponseEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.isolated.detail.model.VertexIsolatedDetailModel;
import com.selvotra.mind.module.vertex.isolated.detail.presenter.VertexIsolatedDetailPresenter;
import com.selvotra.utils.LogUtils;

import app.event.TargetInfo;
import app.rxutil.Debouncer;
import app.address.data.AddressBookManager;
import app.font.settings.FontSizeDimens;
import app.vertex.cache.VertexHelper;
import app.mind.text.compose.VertexSpanBuilder;
import project.member.add.util.ProjectMemberUtils;
import app.vertex.isolated.detail.listener.EmptyVertexCallback;
import app.vertex.isolated.detail.listener.FinishClickListener;
import app.vertex.isolated.detail.listener.PostTaskClickListener;
import app.vertex.isolated.detail.listener.VertexIdFunction;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.TextTruncateUtils;
import app.common.util.CommonUtils;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path so other modules can open the page by route; callers are
 * expected to pass the two intent extras read in initView.
 */
@Route(path = "/vertex/isolated/detail")
public class VertexIsolatedDetailActivity extends BaseActivity<VertexIsolatedDetailPresenter, VertexIsolatedDetailModel>
        implements BaseView {
    public final static String TAG = VertexIsolatedDetailActivity.class.getSimpleName();

    /**
     * Span builder that draws the vertex name into nameView: created in initView, given its width
     * in initData, then configured and run in initObservers.
     */
    public VertexSpanBuilder loader;
    public Debouncer throttle;

    public TextView rightTitleView;
    public ImageView leftBackView;
    public TextView descView;


    public TextView nameView;
    /**
     * True when org is recognized as a project id; initObservers then takes the creator name from
     * the project member list instead of the address book.
     */
    public boolean isLocalOrg;
    public String org;
    public VertexWrapperEntity vertexWrapperEntity;

    /**
     * Finishes the page when the given org matches and the id list contains the shown vertex.
     */
    public final void finishIfVertexDeleted(String org, List<String> idList) {
        // Stays false when the org differs or the id list is empty, so an unrelated or empty
        // notification leaves the page open.
        boolean deleted = false;
        if (this.org.equals(org) && CommonUtils.Companion.isNotEmpty(idList)) {
            for (String id : idList) {
                // Ids are compared with equals, so the first match is enough and the loop stops
                // there.
                if (id.equals(vertexWrapperEntity.id)) {
                    deleted = true;
                    break;
                }
            }
        }
        if (deleted) {
            // Finishing goes through finishDelayed with 100 rather than finishing at once.
            finishDelayed(100L);
        }
    }

    public final void handleBatchDeleteResponse(VertexBatchDeleteResponseEntity response) {
        // An empty success list means nothing was deleted, so the page is left open.
        if (CommonUtils.Companion.isNotEmpty(response.successEntityList)) {
            // The org is taken from the first successful entity only, so the whole batch is
            // treated as belonging to that one org.
            String org = VertexHelper.resolveOrgKey(response.successEntityList.get(0));
            // Each success entity is mapped to its id through VertexIdFunction, and the resulting
            // list goes through the same match as a plain id-list event.
            finishIfVertexDeleted(org, Stream.of(response.successEntityList).map(VertexIdFunction.INSTANCE).collect(Collectors.toList()));
        }
    }

    public final void onVertexDeletedEvent() {
    }

    /**
     * Method       getLayoutId
     * Des          获取页面layout id
     * Params
     * Return       int
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_isolated_detail;
    }

    /**
     * Method       initData
     * Des          数据初始化相关
     * Params
     * Return       void
     */
    @Override
    public void initView() {
        // Both extras are read without checks; a missing wrapper leaves vertexWrapperEntity null,
        // and later steps dereference it.
        vertexWrapperEntity = (VertexWrapperEntity) this.getIntent().getSerializableExtra("data_vertex_wrapper_entity");
        org = this.getIntent().getStringExtra("data_org");
        LogUtils.log(Log.VERBOSE, TAG, "initData: mOrg=" + this.org);
        // Passes the org down as the model's mindId so the presenter's model works against the
        // same org as this page.
        presenter.model.mindId = org;
        isLocalOrg = VertexHelper.isProjectId(this.org);
        // The loader has to exist before initData, which writes its depth.
        loader = new VertexSpanBuilder.Factory(this).create();
        throttle = new Debouncer(250L, TimeUnit.MILLISECONDS);
    }

    /**
     * Method       initView
     * Des          初始化View相关信息
     * Params
     * Return       void
     */
    @Override
    public void initData() {
        LogUtils.d("initView 00");
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        leftBackView = this.findViewById(R.id.toolbar_left_back);
        leftBackView.setOnClickListener(new FinishClickListener(this));
        rightTitleView = this.findViewById(R.id.toolbar_right_title);
        rightTitleView.setOnClickListener(new PostTaskClickListener(this));
        nameView = this.findViewById(R.id.tv_name);
        nameView.setTypeface(FontUtils.getInstance().loadIconTypeface(this));
        // The available text width is the screen width minus 26 dp of margin; for example, on a
        // 1080-px screen where 26 dp is 78 px, the depth becomes 1002.
        int width = getResources().getDisplayMetrics().widthPixels - CommonUtils.Companion.dp2px(this, 26);
        LogUtils.log(Log.VERBOSE, TAG, "initTvTitle: totalWidth=" + width);
        loader.depth = width;

        descView = findViewById(R.id.tv_desc);
    }

    /**
     * Method       initListeners
     * Des          各种监听相关
     * Params
     * Return       void
     */
    @Override
    public void initListeners() {
    }

    /**
     * Method       initObservers
     * Des          数据监听相关
     * Params
     * Return       void
     */
    @Override
    public void initObservers() {
        // Everything set here depends on nameView, descView and loader, which are filled in
        // initView and initData.
        VertexWrapperEntity vertexWrapperEntity1 = vertexWrapperEntity;
        int fontSize = FontSizeDimens.baseTextSize16;
        VertexSpanBuilder helper = loader;
        helper.textView = nameView;
        helper.rootEntity = vertexWrapperEntity1;
        // Only the vertex itself is rendered, without its children or a title line.
        helper.hideChildren = true;
        helper.paddingTop = 1;
        // The start padding reuses the base 16 text size value, so the indent grows with the font
        // size setting.
        helper.paddingStart = fontSize;
        helper.showTitle = false;
        helper.originalName = org;
        // The callback holds this activity, so the span builder can report back to the page.
        helper.listener = new EmptyVertexCallback(this);

        helper.buildSpannedText();
        // Project orgs resolve the creator through the project member list for this org, and other
        // orgs through the address book's display name.
        String creatorName = isLocalOrg ? ProjectMemberUtils.findProjectMemberItem(org, vertexWrapperEntity.creator).name :
                CommonUtils.Companion.getDisplayName(AddressBookManager.getInstance().getAddressBookById(vertexWrapperEntity.creator));
        // Long creator names are cut to a width of 28 (in the utility's byte measure) so the
        // description line stays short.
        creatorName = TextTruncateUtils.truncateToByteWidth(creatorName, 28);
        String updateTimeText = CommonUtils.Companion.formatTime(vertexWrapperEntity.updateTime);
        // The result reads creator, then the interpunct infix resource, then the formatted update
        // time.
        String pureDescText = creatorName
                + ResourceUtils.getString(R.string.desc_connect_with_interpunct_infix)
                + updateTimeText;
        descView.setText(pureDescText);

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo event) {
        // Only events for the common vertex target are handled; each type carries its own JSON
        // payload in event.data.
        if (event.target == VertexEvent.TARGET_VERTEX_COMMON) {
            if (event.type == 69810) {
                // Type 69810 carries a list wrapper whose org and idList go straight to the
                // deletion check.
                VertexListWrapperEntity vertexListWrapperEntity = JSON.parseObject(event.data, VertexListWrapperEntity.class);
                finishIfVertexDeleted(vertexListWrapperEntity.org, vertexListWrapperEntity.idList);
            } else if (event.type == 69811) {
                // Types 69811 and 69813 both carry a batch delete response and share the same
                // handling.
                VertexBatchDeleteResponseEntity response = JSON.parseObject(event.data, VertexBatchDeleteResponseEntity.class);
                handleBatchDeleteResponse(response);
            } else if (event.type == 69813) {
                VertexBatchDeleteResponseEntity response = JSON.parseObject(event.data, VertexBatchDeleteResponseEntity.class);
                handleBatchDeleteResponse(response);
            } else if (event.type == 69812) {
                onVertexDeletedEvent();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails fast with a NullPointerException if the base class did not create the presenter or
        // model.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    @Override
    public void onBackPressed() {
        // Always finishes the activity directly.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        // The theme must be set before super.onCreate so it is in place before the base class
        // builds the views.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }
}
