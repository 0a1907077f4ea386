/*
 * Shows a screen where the user picks one reason to report a vertex received in the intent.
 * initView reads the vertex and fills reportItemList with reason items, and initData then binds
 * the views, showing the quoted vertex name and a two-column grid whose adapter works on that same
 * list. The confirm button is enabled only while the adapter's EventBus selection event carries a
 * non-null reason, kept in selectedReason. Close, cancel and confirm taps go to listener objects
 * given this activity, and the success and failure callbacks each show a toast, with only success
 * closing the screen.
 */
package com.selvotra.mind.module.vertex.report.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.report.model.event.VertexReportEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.report.adapter.VertexReportItemAdapter;
import com.selvotra.mind.module.vertex.report.contract.VertexReportContract;
import com.selvotra.mind.module.vertex.report.model.VertexReportModel;
import com.selvotra.mind.module.vertex.report.model.entity.VertexReportItem;
import com.selvotra.mind.module.vertex.report.presenter.VertexReportPresenter;
import com.selvotra.utils.LogUtils;

import app.event.TargetInfo;
import app.rxutil.Debouncer;
import app.ui.tip.ToastUtils;
import app.vertex.cache.VertexHelper;
import app.vertex.report.listener.VertexReportBackListener;
import app.vertex.report.listener.VertexReportCloseListener;
import app.vertex.report.listener.VertexReportSubmitListener;
import app.vertex.report.reason.VertexReportReasons;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util.text.StringHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/vertex/report")
public class VertexReportActivity extends BaseActivity<VertexReportPresenter, VertexReportModel> implements VertexReportContract.View {

    public static final String TAG = VertexReportActivity.class.getSimpleName();

    public ImageView backIcon;
    public TextView titleView;
    public TextView topContentView;
    public RecyclerView reportReasonList;
    public TextView cancelButton;
    public TextView confirmButton;

    /**
     * initData reads this entity's name, so initView must set it first.
     */
    public VertexWrapperEntity vertexWrapperEntity;
    public VertexReportItemAdapter reportAdapter;
    /**
     * The same list instance is handed to the adapter, so the items added here are the ones it
     * shows.
     */
    public List<MultiItemEntity> reportItemList = new ArrayList<>();
    public Debouncer throttler;
    /**
     * Latest selection from the adapter, or null once the user has cleared it.
     */
    public String selectedReason;


    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_report;
    }

    @Override
    public void initView() {
        // A missing extra leaves this null, and initData then throws when it reads the name.
        this.vertexWrapperEntity = (VertexWrapperEntity) getIntent().getSerializableExtra("data_vertex_wrapper_entity");
        // The inline JSON is a tree of report reason nodes whose root is named by the last
        // argument; each value the returned iterator yields is cast to String and used as a reason
        // key.
        Iterator vertexReportReasonTree = StringHelper.clearAndIterate(this.reportItemList,
                "{\n  \"code\": 200,\n  \"data\": {\n    \"message\": \"success\",\n    \"entity\": {\n      \"root\": {\n        \"nodeName\": \"vertex_report_reason_type\",\n        \"id\": \"2968\",\n        \"order\": 1,\n        \"extra\": \"\",\n        \"visible\": true,\n        \"enable\": true,\n        \"children\": [\n          {\n            \"nodeName\": \"ILLEGAL\",\n            \"id\": \"3001\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"RAISE_FUNDS\",\n            \"id\": \"3002\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"PORNOGRAPHIC\",\n            \"id\": \"3003\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"TERROR\",\n            \"id\": \"3004\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"ADVERT\",\n            \"id\": \"3005\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"UNDER_AGE\",\n            \"id\": \"3006\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"INACCURATE\",\n            \"id\": \"3007\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n          }\n        ]\n      }\n    }\n  }\n}",
                "vertex_report_reason_type");
        while (vertexReportReasonTree.hasNext()) {
            // An element that is not a String would throw ClassCastException here.
            String typ = (String) vertexReportReasonTree.next();
            VertexReportItem vertexReportItem = new VertexReportItem();
            vertexReportItem.typ = typ;
            // The visible label comes from the VertexReportReasons lookup table, keyed by typ,
            // which is also the value the adapter tracks for selection.
            vertexReportItem.desc = VertexReportReasons.reasonDescriptions.get(typ);
            this.reportItemList.add(vertexReportItem);
        }
        new StringBuilder("initVertexReportReasonList: mVertexReportItemList=").append(this.reportItemList).toString();

        // Uses a 400 ms window and is created once for each screen instance.
        this.throttler = new Debouncer<>(400L, TimeUnit.MILLISECONDS);
        LogUtils.log(Log.VERBOSE, TAG, "initData: mVertexWrapperEntity=" + vertexWrapperEntity);
    }

    @Override
    public void initData() {
        LogUtils.i("initView 00");
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);
        this.backIcon = findViewById(R.id.toolbar_left_back);
        // The toolbar back arrow uses VertexReportCloseListener, while the cancel button uses
        // VertexReportBackListener; both receive this activity.
        backIcon.setOnClickListener(new VertexReportCloseListener(this));

        this.titleView = findViewById(R.id.tv_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);

        this.topContentView = findViewById(R.id.tv_top_content);
        topContentView.setTypeface(Typeface.DEFAULT_BOLD);
        // Curly quotes wrap the cleaned name, so a name Foo shows as “Foo” if cleanName leaves it
        // unchanged.
        String quotedVertexName = "\u201c" + VertexHelper.cleanName(vertexWrapperEntity.name, true, true) + "\u201d";
        topContentView.setText(quotedVertexName);

        this.reportReasonList = findViewById(R.id.report_reason_list);
        this.reportAdapter = new VertexReportItemAdapter<>(this.reportItemList);
        // Two columns, so the reasons are laid out two to a row in list order.
        this.reportReasonList.setLayoutManager(new GridLayoutManager(this, 2));
        reportReasonList.setAdapter(reportAdapter);
        reportAdapter.expandAll();

        this.cancelButton = findViewById(R.id.tv_report_cancel);
        cancelButton.setTypeface(Typeface.DEFAULT_BOLD);
        cancelButton.setOnClickListener(new VertexReportBackListener(this));

        this.confirmButton = findViewById(R.id.tv_report_confirm);
        confirmButton.setTypeface(Typeface.DEFAULT_BOLD);
        // Nothing is selected when the screen opens, so confirm stays off until onEvent receives a
        // non-null reason.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(new VertexReportSubmitListener(this));
    }

    @Override
    public void onBackPressed() {
        // Closes at once and discards any selection, with no prompt.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        // The theme is set before super.onCreate so that it is already in effect when views are
        // inflated during creation.
        setTheme(R.style.common_AppTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws at start if the base activity left the presenter or model unset.
        Objects.requireNonNull(this.presenter);
        Objects.requireNonNull(this.model);
    }

    // Selection change posted by VertexReportItemAdapter
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TargetInfo targetInfo) {
        // Every TargetInfo posted on the bus arrives here, so only reason-selection events from
        // the report adapter are acted on.
        if (targetInfo.target == VertexReportEvent.TARGET_VERTEX_REPORT_COMMON && targetInfo.type == VertexReportEvent.TYPE_VERTEX_REPORT_REASON_SELECTED) {
            this.selectedReason = targetInfo.data;
            // Example: tapping a reason posts its typ and enables confirm, and tapping the same
            // reason again posts null and disables confirm.
            boolean confirmEnable = this.selectedReason != null;
            confirmButton.setEnabled(confirmEnable);
        }
    }

    @Override
    public void onReportVertexSuccess(String vertexId) {
        LogUtils.log(Log.INFO, TAG, "onReportVertexSuccess: vertexId=" + vertexId);
        String reportSuccess = ResourceUtils.getString2(R.string.tips_report_success);
        ToastUtils.showIconToast(R.drawable.success_black, reportSuccess);
        // The screen closes only on success.
        finish();
    }

    @Override
    public void onReportVertexFailure(String errorMsg) {
        LogUtils.log(Log.VERBOSE, TAG, "onReportVertexFailure: errorMsg=" + errorMsg);
        // The screen stays open on failure and keeps the selection, so confirm remains enabled for
        // another attempt.
        ToastUtils.showIconToast(R.drawable.failure_black, errorMsg);
    }

}
