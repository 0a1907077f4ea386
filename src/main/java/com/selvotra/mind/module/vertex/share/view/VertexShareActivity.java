/*
 * Shows a bottom sliding panel for sharing the vertex passed in the intent with address book
 * contacts. The contact list is requested through the presenter's model. updateAddressBookList
 * then fills shareItems, a list the adapter also holds, or shows an empty view instead.
 * Main-thread EventBus events track selection per uid, enable the share button, mark rejected
 * contacts, and pass add or remove responses on as after-operation events. onPanelStateChanged
 * hides the panel and finishes the activity once the state is COLLAPSED, and finish skips the exit
 * transition.
 */
package com.selvotra.mind.module.vertex.share.view;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.selvotra.awesome.view.widget.cardview.AwesomeCardView;
import com.selvotra.awesome.view.widget.slidepanel.SlidingUpPanelLayout;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.command.model.response.CommandExecuteVertexShareResponseEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareResponseEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.share.adapter.VertexShareItemAdapter;
import com.selvotra.mind.module.vertex.share.contract.VertexShareContract;
import com.selvotra.mind.module.vertex.share.model.VertexShareModel;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareSelectItem;
import com.selvotra.mind.module.vertex.share.presenter.VertexSharePresenter;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ViewHelper;

import app.util.AppUtils.CollectionUtils;
import com.annimon.stream.Stream;
import app.address.data.SelectionCounter;
import app.vertex.share.listener.PanelStateListener;
import app.vertex.share.listener.ShareAnimatorListener;
import app.vertex.share.listener.ShareAlphaUpdateListener;
import app.vertex.share.listener.ShareEmptyClickListener;
import app.vertex.share.listener.ShareActionClickListener;
import app.vertex.share.listener.ShareSubmitClickListener;
import app.vertex.share.listener.ShareSelectAllListener;
import app.vertex.share.listener.PanelToggleClickListener;
import app.vertex.share.listener.ShareExecuteCallback;
import app.vertex.share.listener.SelectedSharePredicate;
import app.vertex.share.listener.UnselectedSharePredicate;
import app.vertex.share.callback.ShareAddressBookCallback;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.util2.StatusBarUtils;
import app.event.TargetInfo;
import com.selvotra.common.mvx.component.event.model.EmptyShareModel;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.ui.tip.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields are public and shared with the listener and predicate objects, which each receive
 * this activity. Those objects read and update the fields outside this class.
 */
@Route(path = "/vertex/share")
public class VertexShareActivity extends BaseActivity<VertexSharePresenter, VertexShareModel> implements
        VertexShareContract.View {
    public static final String TAG = VertexShareActivity.class.getSimpleName();

    public SlidingUpPanelLayout slidingPanel;
    public AwesomeCardView cardView;
    public View maskView;

    public VertexShareItemAdapter adapter;
    public RecyclerView doneeRecyclerView;


    public ViewStub emptyStub;

    public View emptyView;
    /**
     * Guards showEmptyView because a ViewStub can be inflated only once; later calls reuse
     * emptyView.
     */
    public boolean emptyViewInflated;

    public AwesomeAlignTextView shareButton;

    /**
     * The same list instance is passed to the adapter and to setNewData. It is cleared and
     * refilled in place, so the adapter and this activity always see the same items.
     */
    public List<VertexShareItem> shareItems = new ArrayList<>();

    /**
     * Null until the first load returns a non-empty list. Each such load replaces it with a new
     * counter sized to the filtered list, which drops any earlier selections.
     */
    public SelectionCounter selectionTracker;

    /**
     * Empty unless the intent's wrapper has donees; duplicate donee ids collapse into one entry.
     */
    public Set<String> originalDoneeSet = new HashSet<>();

    public VertexWrapperEntity vertexWrapper;

    /**
     * Keeps the delayed expand in initObservers from running twice. Both the COLLAPSED and
     * EXPANDED states in onPanelStateChanged reset it to false.
     */
    public boolean hasExpanded;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_share;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Null when the extra is absent; the null check below then keeps originalDoneeSet empty.
        vertexWrapper = (VertexWrapperEntity) intent.getSerializableExtra("data_vertex_wrapper_entity");
        if (vertexWrapper != null && CollectionUtils.isNotEmpty(vertexWrapper.donees)) {
            originalDoneeSet = Stream.of(vertexWrapper.donees).collect(com.annimon.stream.Collectors.toSet());
        }
        LogUtils.println(Log.VERBOSE, TAG, "initData: mVertexWrapperEntity=" + vertexWrapper + " mOriginalDoneeSet=" + originalDoneeSet);
    }

    @Override
    public void initView() {
        LogUtils.d("initView 00");

        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this, true);

        slidingPanel = findViewById(R.id.vertex_share_sliding_layout);

        slidingPanel.setHorizontalOffsetFixed(true);

        // The sum is truncated to int once. For example, a 2000 px screen, a 132 px dimension and
        // 10 dp at density 3 (30 px) give 2000 - 132 + 30 = 1898.
        int panelHeight = (int) (getResources().getDisplayMetrics().heightPixels - ResourceUtils.getDimension(R.dimen.common_size_44) + CollectionUtils.dp2px(this, 10));
        ViewHelper.setHeight(slidingPanel, panelHeight);

        // 添加SlidingUpPanel的监听
        slidingPanel.addPanelSlideListener(new PanelStateListener(this));

        cardView = findViewById(R.id.vertex_share_card_view);

        // Makes the card 24 dp wider than the screen. For example, 1080 px plus 72 px at density 3
        // gives 1152.
        int cardViewWidth = CollectionUtils.dp2px(this, 24) + getResources().getDisplayMetrics().widthPixels;
        ViewHelper.setWidth(cardView, cardViewWidth);

        int cardViewMarginBottom = (int) (ResourceUtils.getDimension(R.dimen.common_size_negative_12));
        ViewHelper.setBottomMargin(cardView, cardViewMarginBottom);

        maskView = findViewById(R.id.vertex_share_mask_view);
        maskView.setOnClickListener(new PanelToggleClickListener(this));

        ConstraintLayout constraintLayout = findViewById(R.id.vertex_share_container);

        doneeRecyclerView = findViewById(R.id.donee_list);

        emptyStub = findViewById(R.id.view_stub_empty_donee_list);

        // 按屏幕宽度计算条目间距，并用列表两侧留白抵消
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int sidePadding = CollectionUtils.dp2px(this, 18.0F);
        // Spacing per item is half of the width left beyond 324 dp, divided by 3 and rounded up.
        // At 1080 px and density 3, (1080 - 972) * 0.5 / 3 = 18, so each side padding is 54 - 18 =
        // 36. On a 1440 px screen the spacing is 78, which makes the padding -24. A screen
        // narrower than 324 dp gives negative spacing.
        int itemPadding = (int) Math.ceil((screenWidth - CollectionUtils.dp2px(this, 324)) * 0.5F / 3.0F);
        int recyclerPadding = sidePadding - itemPadding;
        doneeRecyclerView.setPadding(recyclerPadding, 0, recyclerPadding, 0);

        // The adapter is built on shareItems itself, so later in-place edits reach it without a
        // copy.
        adapter = new VertexShareItemAdapter(shareItems);

        // Set before the adapter is attached, so the first bind already uses the computed spacing.
        adapter.itemPadding = itemPadding;
        // Four columns, matching the spacing computed above.
        doneeRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        doneeRecyclerView.setAdapter(adapter);
        adapter.expandAll();

        findViewById(R.id.horizontal_divider_above_share_stop);

        shareButton = findViewById(R.id.tv_share);
        shareButton.setOnClickListener(new ShareSubmitClickListener(this));
    }

    @Override
    public void initListeners() {
        VertexSharePresenter presenter = this.presenter;
        // First load; a null page key is passed, and the callback is given the presenter rather
        // than the activity.
        presenter.model.requestShareData(null, new ShareAddressBookCallback(presenter));
    }

    @Override
    public void initObservers() {
        // Stays disabled until a single-select event leaves at least one uid selected in the
        // counter.
        shareButton.setEnabled(false);

        // The expand runs 60 ms after setup rather than at once.
        RxUtils.runDelayed(new Step<Void>() {
            @Override
            public void execute() {
                // Expands only if the panel is not already expanded and no earlier run has
                // started, so a repeated call leaves it alone.
                if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED && !hasExpanded) {
                    hasExpanded = true;

                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

                    // The mask is made visible and animated only when it starts GONE; an already
                    // visible mask keeps its state.
                    if (maskView.getVisibility() == View.GONE) {
                        maskView.setVisibility(View.VISIBLE);

                        // 创建一个 ValueAnimator 对象，从 0 到 0.25
                        ValueAnimator animator = ValueAnimator.ofFloat(0, 0.25f);

                        // 设置动画监听器
                        animator.addListener(new ShareAnimatorListener(VertexShareActivity.this, null));
                        animator.addUpdateListener(new ShareAlphaUpdateListener(VertexShareActivity.this));

                        // 设置动画时长
                        animator.setDuration(300);

                        // 开始动画
                        animator.start();
                    }
                }
            }
        }, 60L, TimeUnit.MILLISECONDS);
    }

    /**
     * Collapse the panel
     */
    public final void collapsePanel() {
        // Only sets the state. Finishing happens in onPanelStateChanged once COLLAPSED is
        // reported.
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Reload the share list
     */
    public final void reloadShareList() {
        VertexSharePresenter presenter = this.presenter;
        // Repeats the first-page request from initListeners. It runs when an address book
        // load-request event arrives.
        presenter.model.requestShareData(null, new ShareAddressBookCallback(presenter));
    }

    public final void onPanelStateChanged(SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            this.hasExpanded = false;
            // Hides the panel before finish so it is not drawn during the closing frame.
            ViewHelper.setVisible(slidingPanel, false);
            finish();
        } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            this.hasExpanded = false;
        }
    }

    /**
     * The boolean selects the event type, not the outcome. true posts
     * REMOVE_RESPONSE_AFTER_OPERATION and false posts ADD_RESPONSE_AFTER_OPERATION. Both callers
     * in onEvent call it only when the entity reports success. The entity travels as a JSON string
     * in data. This activity's own onEvent has no case for either after-operation type, so it
     * ignores what it posts.
     */
    public final void postShareResult(VertexShareResponseEntity entity, boolean success) {
        TargetInfo response = new EmptyShareModel();
        response.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
        response.type = success ? VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE_AFTER_OPERATION : VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE_AFTER_OPERATION;
        response.data = com.alibaba.fastjson.JSON.toJSONString(entity);
        org.greenrobot.eventbus.EventBus.getDefault().post(response);
    }

    public final void showEmptyView(boolean isAddressBookEmpty) {
        // The first call inflates the stub. Later calls only make the existing view visible again,
        // since a second inflate is not possible.
        if (!emptyViewInflated) {
            emptyViewInflated = true;

            emptyView = emptyStub.inflate();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        ConstraintLayout emptyListEmptyListContainer = emptyView.findViewById(R.id.empty_list_container);
        ImageView emptyIcon = emptyView.findViewById(R.id.iv_empty_list);
        // The cast applies to the difference, then integer division follows. For example, (2000 -
        // 132) / 3 = 622, and 622 minus 65 dp at density 3 (195) gives a top margin of 427.
        ViewHelper.setTopMargin(emptyIcon, (int) (getResources().getDisplayMetrics().heightPixels - ResourceUtils.getDimension(R.dimen.common_size_44)) / 3
                - CollectionUtils.dp2px(this, 65.0F));

        TextView emptyListText = emptyView.findViewById(R.id.tv_empty_list);
        Button emptyListButton = emptyView.findViewById(R.id.btn_empty_list);

        // true means the address book itself is empty. false means contacts exist but the filter
        // left none to offer.
        int text = isAddressBookEmpty ? R.string.address_book_list_empty : R.string.common_no_candidate_for_share_yet;
        int emptyImage = R.drawable.logo;
        int backgroundId = R.color.common_color_white;

        emptyListEmptyListContainer.setBackgroundResource(backgroundId);
        emptyListEmptyListContainer.setOnClickListener(new ShareEmptyClickListener(this));

        emptyIcon.setImageResource(emptyImage);
        emptyIcon.setImageTintList(ColorStateList.valueOf(ResourceUtils.getColor(R.color.common_color_fill_02)));

        emptyListText.setText(text);

        // The button is set up only for an empty address book; otherwise it is just hidden below.
        if (isAddressBookEmpty) {
            int buttonText = R.string.address_book_go_to_add;
            int buttonBackgroundId = R.drawable.common_btn_bg_selector_green_corner_15;

            emptyListButton.setText(buttonText);
            // The button text reuses the white background color resource.
            emptyListButton.setTextColor(ResourceUtils.getColor(backgroundId));
            emptyListButton.setBackgroundResource(buttonBackgroundId);

            emptyListButton.setOnClickListener(new ShareActionClickListener(this));
        }

        ViewHelper.setVisible(emptyListButton, isAddressBookEmpty);
    }

    public final void collapsePanelIfExpanded(CloseListener listener) {
        // Skips collapsing when the panel is already COLLAPSED, so the state change that leads to
        // finish is not requested again.
        if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            collapsePanel();
        }
    }

    public final void updateAddressBookList(List<VertexShareItem> addressBookList) {
        // Cleared first so that every path, including failure, leaves no stale candidates.
        shareItems.clear();

        if (CollectionUtils.isNotEmpty(addressBookList)) {
            // Items are kept only if UnselectedSharePredicate, which is given this activity,
            // accepts them.
            List<VertexShareItem> newAddressBookList = Stream.of(addressBookList)
                    .filter(new UnselectedSharePredicate(this))
                    .collect(com.annimon.stream.Collectors.toList());

            LogUtils.println(Log.VERBOSE, TAG, "updateMyAddressBookList: newAddressBookList=" + newAddressBookList);

            if (CollectionUtils.isNotEmpty(newAddressBookList)) {
                shareItems.addAll(newAddressBookList);

                // Calling setVisibility on a stub that is already inflated hides the inflated
                // empty view. Before inflation it does not inflate anything.
                emptyStub.setVisibility(View.GONE);

                ViewHelper.setVisible(doneeRecyclerView, true);
            } else {
                showEmptyView(false);
                ViewHelper.setVisible(doneeRecyclerView, false);
            }

            // Passes the same shareItems list back to the adapter, then expands all items again,
            // as in initView.
            adapter.setNewData(shareItems);
            adapter.expandAll();

            // The counter is sized to the filtered list, not the raw list. It can be zero when
            // every contact was filtered out.
            selectionTracker = new SelectionCounter(shareItems.size(), new ShareSelectAllListener(this));
        } else {
            // Reached for a null or empty list, which includes the failure path.
            showEmptyView(true);
            ViewHelper.setVisible(doneeRecyclerView, false);
        }
    }

    @Override
    public void onLoadMyAddressBookListFailure(String msg) {
        // A failed load is shown the same way as an empty address book, with the go-to-add button.
        updateAddressBookList(null);
    }

    @Override
    public void finish() {
        // Calling overridePendingTransition after super.finish removes the exit animation;
        // onCreate does the same for the enter animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onLoadMyAddressBookListSuccess(List<VertexShareItem> addressBookList, String lastEvaluatedKey) {
        // The page key is only logged; this method starts no further request.
        LogUtils.println(Log.INFO, TAG, "onLoadMyAddressBookListSuccess: list=" + addressBookList + " lastEvaluatedKey=" + lastEvaluatedKey);

        updateAddressBookList(addressBookList);
    }

    @Override
    public void onBackPressed() {
        collapsePanelIfExpanded(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.println(Log.WARN, TAG, "onCreate: =======");
        // Runs before super.onCreate so that the enter transition is cleared from the start.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(TargetInfo target) {
        switch (target.target) {
            case AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON:
                // Other address book event types are ignored.
                if (target.type == AddressBookEvent.TYPE_ADDRESS_BOOK_ALL_LIST_LOAD_REQUEST) {
                    reloadShareList();
                }
                break;
            case VertexShareEvent.TARGET_VERTEX_SHARE_COMMON:
                switch (target.type) {
                    case VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE:
                        VertexShareResponseEntity cancelEntity = com.alibaba.fastjson.JSON.parseObject(target.data, VertexShareResponseEntity.class);
                        // On failure nothing happens and the panel stays open.
                        if (cancelEntity.success) {
                            collapsePanelIfExpanded(null);

                            // false posts ADD_RESPONSE_AFTER_OPERATION.
                            postShareResult(cancelEntity, false);
                        }
                        break;
                    case VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE:
                        VertexShareResponseEntity successEntity = com.alibaba.fastjson.JSON.parseObject(target.data, VertexShareResponseEntity.class);
                        if (successEntity.success) {
                            collapsePanelIfExpanded(null);

                            // true posts REMOVE_RESPONSE_AFTER_OPERATION.
                            postShareResult(successEntity, true);
                        }
                        break;
                    case VertexShareEvent.TYPE_VERTEX_SHARE_ADDRESS_BOOK_SELECT_SINGLE:
                        VertexShareSelectItem selectItem = com.alibaba.fastjson.JSON.parseObject(target.data, VertexShareSelectItem.class);

                        LogUtils.println(Log.VERBOSE, TAG, "handleVertexShareAddressBookSelectSingle: getAddressBookSelectedSet=" + selectionTracker.selectedUids);

                        if (selectItem.isSelected) {
                            selectionTracker.select(selectItem.uid);
                        } else {
                            selectionTracker.deselect(selectItem.uid);
                        }

                        // The button is enabled exactly when the counter holds one or more uids
                        // after this change, so deselecting the last uid disables it.
                        boolean needEnable = selectionTracker.selectedUids.size() > 0;
                        shareButton.setEnabled(needEnable);

                        // 查找被选中条目在列表中的位置
                        List<VertexShareItem> targetList = this.shareItems;
                        String targetUid = selectItem.uid;
                        String positionLog = "getTargetPosition: list=" + targetList + " target=" + targetUid;
                        // Linear search for the first item with this uid; i stays -1 when the list
                        // is empty, the uid is empty or no item matches. For example, a uid held
                        // by the third item gives i = 2.
                        int i = -1;
                        if (CollectionUtils.isNotEmpty(targetList) && !StringUtils.isEmpty(targetUid)) {
                            for (int index = 0; index < targetList.size(); index++) {
                                if (targetUid.equals(targetList.get(index).uid)) {
                                    i = index;
                                    break;
                                }
                            }
                        }

                        LogUtils.println(Log.INFO, TAG, "handleVertexShareAddressBookSelectSingle: targetPosition=" + i);

                        // With no match, only the counter changes and the list items keep their
                        // flags.
                        if (i >= 0) {
                            shareItems.get(i).isSelected = selectItem.isSelected;
                        }

                        LogUtils.println(Log.INFO, TAG, "handleVertexShareAddressBookSelectSingle: getAddressBookSelectedSet=" + selectionTracker.selectedUids);
                        break;
                    case VertexShareEvent.TYPE_VERTEX_SHARE_ADD_SUBMIT_RESPONSE_SUCCESS:
                        ShareExecuteCallback shareExecuteCallback = new ShareExecuteCallback(this);
                        // The data is parsed through a ShareExecuteCallback built for this
                        // activity, and its entity field holds the response.
                        CommandExecuteVertexShareResponseEntity shareResponse = com.alibaba.fastjson.JSON.parseObject(target.data, shareExecuteCallback).entity;
                        // When there are no rejects, no toast is shown and no item changes.
                        if (CollectionUtils.isNotEmpty(shareResponse.rejects)) {
                            String tip = ResourceUtils.getString(R.string.vertex_share_rejected);
                            ToastUtils.show(com.selvotra.common.widget.R.drawable.warning_black, tip);

                            // The rejected uids are collected into a set, so duplicates count once
                            // when SelectedSharePredicate matches items.
                            Set<String> rejectedUids = Stream.of(shareResponse.rejects).collect(com.annimon.stream.Collectors.toSet());

                            Stream<VertexShareItem> listStream = Stream.of(this.shareItems)
                                    .filter(new SelectedSharePredicate(rejectedUids));

                            // Each item that the predicate passes is flagged as rejected on the
                            // shared list.
                            while (listStream.iterator().hasNext()) {
                                listStream.iterator().next().isRejected = true;
                            }

                            // A full refresh is used because the flagged items can be anywhere in
                            // the list.
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fails at once with a NullPointerException if the base activity did not set the presenter
        // or model, rather than failing later inside a callback.
        Objects.requireNonNull(presenter);
        Objects.requireNonNull(model);
    }

    /**
     * Has no methods; it is only the parameter type of collapsePanelIfExpanded, and every call
     * shown here passes null.
     */
    public interface CloseListener {

    }

    public interface ActionCallback {
        void run();
    }
}
