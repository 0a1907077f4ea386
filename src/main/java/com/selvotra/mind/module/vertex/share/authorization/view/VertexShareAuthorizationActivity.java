/*
 * Shows a sliding-up panel that lists the donees of a shared vertex in a four-column grid, with an
 * empty-state view when there are none and a stop-sharing action. initView reads the vertex
 * wrapper and org from the intent; initData sizes and wires the views and builds the adapter
 * around the shared donees list; initObservers fills the grid and, 60 ms later, expands the panel
 * and fades in the mask. Share add and remove responses arrive as main-thread events; each
 * successful one updates the wrapper's donees, posts a follow-up event and redraws the grid. The
 * activity finishes without a transition once the panel reports COLLAPSED, or when an address book
 * delete succeeds.
 */
package com.selvotra.mind.module.vertex.share.authorization.view;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selvotra.awesome.view.widget.cardview.AwesomeCardView;
import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareResponseEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.share.authorization.adapter.VertexShareAuthorizationItemAdapter;
import com.selvotra.mind.module.vertex.share.authorization.model.VertexShareAuthorizationModel;
import com.selvotra.mind.module.vertex.share.authorization.presenter.VertexShareAuthorizationPresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils;
import app.util.json.JsonUtils;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.vertex.cache.VertexHelper;
import com.selvotra.common.mvx.component.event.model.EmptyShareModel;
import app.event.TargetInfo;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.ui.confirmdialog.ConfirmDialog;
import org.greenrobot.eventbus.EventBus;
import vertex.share.authorization.view.*;
import vertex.share.authorization.data.VertexShareAuthorizationDataBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/vertex/share/authorization")
public class VertexShareAuthorizationActivity extends BaseActivity<VertexShareAuthorizationPresenter, VertexShareAuthorizationModel> implements BaseView {
    public static final String TAG = VertexShareAuthorizationActivity.class.getSimpleName();
    public SlidingUpPanelLayout slidingLayout;
    public AwesomeCardView cardView;
    public View maskView;
    public AwesomeAlignTextView editText;
    public RecyclerView doneeList;
    public ViewStub emptyStub;
    public View emptyView;
    /**
     * Set once the ViewStub has been inflated, because a ViewStub can be inflated only once; later
     * empty states reuse emptyView instead.
     */
    public boolean emptyInflated;
    public TextView stopShareText;
    public ConfirmDialog dataLoader;

    public VertexShareAuthorizationItemAdapter adapter;
    /**
     * Holds the items currently shown; showDonees clears and refills it, and its emptiness decides
     * whether the grid stays visible.
     */
    public List<MultiItemEntity> donees = new ArrayList<>();

    public VertexWrapperEntity wrapperEntity;
    public String org;
    /**
     * Keeps the delayed step from starting a second expansion; onPanelStateChanged clears it when
     * the panel reaches EXPANDED or COLLAPSED.
     */
    public boolean expanding;


    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_share_authorization;
    }

    @Override
    public void initView() {

        // If this extra is absent, wrapperEntity stays null and the showDonees call in
        // initObservers throws when it reads donees.
        wrapperEntity = (VertexWrapperEntity) getIntent().getSerializableExtra("data_vertex_wrapper_entity");
        org = getIntent().getStringExtra("data_org");
        LogUtils.log(Log.VERBOSE, TAG, "initData: mOrg=" + org);

    }

    @Override
    public void initData() {
        LogUtils.print("initView 00");
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarDarkMode(this, true);

        slidingLayout = ((SlidingUpPanelLayout) findViewById(R.id.vertex_share_authorization_sliding_layout));
        slidingLayout.setHorizontalOffsetFixed(true);

        // Panel height is the screen height minus the common_size_44 dimension plus 10 dp; for
        // example, 2000 px minus 132 px plus 30 px gives 1898 px.
        int height1 = (int) (getResources().getDisplayMetrics().heightPixels - ResourceUtils.getDimension2(R.dimen.common_size_44) + AppUtils.Common.dp2px(this, 10));
        ViewHelper.setHeight(slidingLayout, height1);
        slidingLayout.addPanelSlideListener(new VertexShareAuthorizationPanelListener(this));

        cardView = ((AwesomeCardView) findViewById(R.id.vertex_share_authorization_card_view));

        int width = getResources().getDisplayMetrics().widthPixels;
        int dimension1 = AppUtils.Common.dp2px(this, 24);
        // The card is 24 dp wider than the screen and is shifted by a negative left margin, so its
        // edges reach past the screen; at density 3, 1080 px becomes 1152 px.
        int width1 = width + dimension1;
        ViewHelper.setWidth(cardView, width1);
        int leftMargn = (int) ResourceUtils.getDimension2(R.dimen.common_size_negative_12);
        ViewHelper.setLeftMargin(cardView, leftMargn);

        maskView = (findViewById(R.id.vertex_share_authorization_mask_view));
        maskView.setOnClickListener(new VertexShareAuthorizationPanelToggleListener(this));
        ConstraintLayout container = (ConstraintLayout) findViewById(R.id.vertex_share_authorization_container);

        editText = (AwesomeAlignTextView) findViewById(R.id.tv_edit);
        ViewHelper.setVisible(editText, false);

        doneeList = ((RecyclerView) findViewById(R.id.donee_list));

        int width2 = getResources().getDisplayMetrics().widthPixels;
        int width_ref = AppUtils.Common.dp2px(this, 24);
        // 264 dp plus three 8 dp gaps, which is 288 dp of fixed content.
        int width_content = AppUtils.Common.dp2px(this, 264 + 3 * 8);
        // the free horizontal space is split over the gaps of the four-column grid
        int itemPadding = (int) Math.ceil((width2 - width_content) * 0.5f / 3);

        // At 1080 px width and density 3, itemPadding is ceil((1080 - 864) * 0.5 / 3) = 36 and
        // padding is 72 - 36 = 36; a screen wide enough that itemPadding exceeds 24 dp makes this
        // padding negative.
        int padding = width_ref - itemPadding;
        doneeList.setPadding(padding, 0, padding, 0);

        adapter = new VertexShareAuthorizationItemAdapter(donees);
        adapter.itemPadding = itemPadding;
        // The adapter keeps this same wrapper object, so when handleShareResponse replaces its
        // donees, the adapter sees the new list.
        adapter.vertexWrapper = wrapperEntity;
        adapter.vertexId = org;
        doneeList.setLayoutManager(new GridLayoutManager(this, 4));
        doneeList.setAdapter(adapter);
        adapter.expandAll();

        emptyStub = findViewById(R.id.view_stub_empty_donee_list);

        View divider = findViewById(R.id.horizontal_divider_above_share_stop);
        stopShareText = ((TextView) findViewById(R.id.tv_share_stop));
        stopShareText.setTypeface(Typeface.DEFAULT_BOLD);

        stopShareText.setOnClickListener(new VertexShareAuthorizationStopClickListener(this));

        dataLoader = new ConfirmDialog<>(this, new VertexShareAuthorizationStopCallback(this));
        dataLoader.showDialog(0);

    }

    @Override
    public void initObservers() {
        // The check on the panel state and on the expanding flag lets only one expansion start,
        // even if this step runs again.
        RxUtils.runDelayed(new Step<Void>() {
            @Override
            public void execute() {

                if (slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED && !expanding) {
                    expanding = true;


                    slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

                    // The mask fades in only when it starts out GONE; the animator sends values
                    // from 0 to 0.25 over 300 ms to the alpha listener.
                    if (maskView.getVisibility() == View.GONE) {

                        maskView.setVisibility(View.VISIBLE);

                        ValueAnimator animate = ValueAnimator.ofFloat(0.0f, 0.25f);
                        animate.addListener(new VertexShareAuthorizationAnimatorListener(VertexShareAuthorizationActivity.this));
                        animate.addUpdateListener(new VertexShareAuthorizationAlphaListener(VertexShareAuthorizationActivity.this));
                        animate.setDuration(300);
                        animate.start();
                    }

                }

            }
        }, 60, TimeUnit.MILLISECONDS);

        // The grid is filled at once, before the delayed expansion runs.
        showDonees(wrapperEntity);
    }

    public final void collapsePanel() {
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    public final void closeActivity() {

        finish();
    }

    /**
     * Any path that collapses the panel ends the screen here; other states, such as dragging,
     * leave the flag untouched.
     */
    public final void onPanelStateChanged(SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            expanding = false;
            ViewHelper.setVisible(slidingLayout, false);
            finish();
        } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            expanding = false;
        }
    }

    /**
     * Both add and remove responses come through here; a response with success false changes
     * nothing and posts nothing.
     */
    public final void handleShareResponse(String data) {
        VertexShareResponseEntity r = JsonUtils.parseObject(data, VertexShareResponseEntity.class);

        if (r.success) {
            TargetInfo targetInfo = new EmptyShareModel();
            targetInfo.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
            // The follow-up event is always typed as remove-after-operation, even when the
            // response was for an add, and it carries the response re-serialized.
            targetInfo.type = VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE_AFTER_OPERATION;
            targetInfo.data = JsonUtils.toJSONString(r);
            EventBus.getDefault().post(targetInfo);

            VertexWrapperEntity shadow = VertexHelper.fromPureVertexWithNames(r.vertexEntity);
            // Only the donees are copied back, so other wrapper fields keep their values from the
            // intent.
            wrapperEntity.donees = shadow.donees;
            showDonees(shadow);
        }
    }

    public final void showDonees(VertexWrapperEntity shadow) {
        this.donees.clear();

        // When the list is non-empty, setVisibility on the stub also hides the inflated empty
        // view, because an inflated ViewStub forwards visibility to the view it produced.
        List<MultiItemEntity> dones = VertexShareAuthorizationDataBuilder.buildAuthorizationItems(shadow.donees, true);
        if (AppUtils.Common.isNotEmpty(dones)) {
            emptyStub.setVisibility(View.GONE);

            donees.addAll(dones);
            adapter.setNewData(dones);
            adapter.expandAll();
        } else {
            showEmptyView();
        }

        // The grid's visibility follows the shared donees list, so an empty result hides the grid
        // and leaves only the empty view.
        boolean hasDonees = AppUtils.Common.isNotEmpty(donees);
        ViewHelper.setVisible(doneeList, hasDonees);
    }

    public final void showEmptyView() {
        ConstraintLayout container;
        ImageView view;
        TextView content;
        Button btn;

        // The stub is inflated on the first empty state only; later calls just make the existing
        // view visible again.
        if (!emptyInflated) {
            emptyInflated = true;
            emptyView = emptyStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        container = (ConstraintLayout) emptyView.findViewById(R.id.empty_list_container);

        view = (ImageView) emptyView.findViewById(R.id.iv_empty_list);
        int height = (int) (getResources().getDisplayMetrics().heightPixels - ResourceUtils.getDimension2(R.dimen.common_size_44));
        // 24 + 20 + 18 + 16 + 8 = 86 dp; with 1868 px of usable height and density 3, the top
        // margin is 622 - 258 = 364 px.
        int height_item = AppUtils.Common.dp2px(this, 24 + 20 + 18 + 16 + 8);
        ViewHelper.setTopMargin(view, height / 3 - height_item);

        content = (TextView) emptyView.findViewById(R.id.tv_empty_list);
        btn = (Button) emptyView.findViewById(R.id.btn_empty_list);
        btn.setTypeface(Typeface.DEFAULT_BOLD);

        int textId = R.string.common_no_donee_yet;
        int emptyIcon = R.drawable.logo;
        int color = R.color.common_color_white;

        container.setBackgroundResource(color);
        container.setOnClickListener(new VertexShareAuthorizationNoOpClickListener(this));
        view.setImageResource(emptyIcon);
        StringHelper.applyStyleToViews(R.color.common_color_fill_02, view, content, textId, btn, false);
    }

    /**
     * Every close path, closeActivity and onPanelStateChanged included, passes through here, so
     * the activity never plays an exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Back never calls super: it only collapses the panel, and the activity ends when
     * onPanelStateChanged sees COLLAPSED; when the panel is already collapsed, back does nothing.
     */
    @Override
    public void onBackPressed() {
        if (slidingLayout.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            collapsePanel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.log(Log.WARN, TAG, "onCreate: =======");
        // Called before super.onCreate so the enter transition is turned off as well.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(TargetInfo msg) {
        // Events for other targets, or with other types, are ignored.
        if (msg.target == VertexShareEvent.TARGET_VERTEX_SHARE_COMMON) {
            if (msg.type == VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE) {
                handleShareResponse(msg.data);
            } else if (msg.type == VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE) {
                handleShareResponse(msg.data);
            }
        } else if (msg.target == AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON && msg.type == AddressBookEvent.TYPE_ADDRESS_BOOK_DELETE_RESPONSE_SUCCESS) {
            closeActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.getClass();
        model.getClass();
    }

    public interface Callback2 {
        void onDone();
    }
}
