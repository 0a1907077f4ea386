/*
 * An Android screen for adding people to, or removing people from, the share list of one vertex,
 * chosen by an intent flag. It loads the user's address book through the presenter's model and
 * filters it by mode. It shows the remaining entries in a grid, or an empty state when nothing is
 * left. Selections arrive as EventBus events and are counted by a SelectionCounter, and the
 * confirm button posts an add or remove request event. Response events close the screen and post a
 * follow-up result event, or mark rejected entries. A downward vertical drag anywhere on the
 * screen also closes it.
 */
package com.selvotra.mind.module.vertex.share.management.view;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import app.util.AppUtils;
import com.selvotra.awesome.view.widget.textview.AwesomeAlignTextView;
import app.event.TargetInfo;
import core.app.base.common.helper.KeyboardHelper;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import app.ui.confirmdialog.RemoveConfirmDialog;
import app.ui.tip.ToastUtils;
import app.address.data.SelectionCounter;
import com.selvotra.data.center.address.book.model.event.AddressBookEvent;
import com.selvotra.data.center.command.model.response.CommandExecuteVertexShareResponseEntity;
import app.share.stub.g.EmptyShareModelC;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareEntity;
import com.selvotra.data.center.vertex.share.model.entity.VertexShareResponseEntity;
import com.selvotra.data.center.vertex.share.model.event.VertexShareEvent;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.share.adapter.VertexShareItemAdapter;
import com.selvotra.mind.module.vertex.share.management.contract.VertexShareManagementContract;
import com.selvotra.mind.module.vertex.share.management.model.VertexShareManagementModel;
import app.vertex.share.management.callback.ManagementAddressBookCallback;
import com.selvotra.mind.module.vertex.share.management.presenter.VertexShareManagementPresenter;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareItem;
import com.selvotra.mind.module.vertex.share.model.entity.VertexShareSelectItem;
import com.selvotra.utils.LogUtils;
import app.util2.ResourceUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import app.vertex.share.management.listener.*;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/vertex/share/management")
public class VertexShareManagementActivity
    extends BaseActivity<VertexShareManagementPresenter, VertexShareManagementModel>
    implements VertexShareManagementContract.View {
  public static final String TAG = VertexShareManagementActivity.class.getSimpleName();

  public View emptyView;
  public ViewStub emptyStub;
  /**
   * Guards the one-time ViewStub inflation: a stub can be inflated only once, so later calls reuse
   * emptyView and just make it visible.
   */
  public boolean emptyViewInflated;
  /**
   * Shared by reference with the adapter; updateAddressBookList clears and refills it in place,
   * and selection and reject flags are written straight onto its elements.
   */
  public List<VertexShareItem> items = new ArrayList<>();
  public ImageView backButton;
  public TextView titleView;
  public AwesomeAlignTextView cancelView;
  public AwesomeAlignTextView confirmView;
  public RecyclerView doneeList;

  /**
   * Assigned only when a load returns a non-empty list, so submitShareChanges and the
   * single-select event both need such a load to have happened first.
   */
  public SelectionCounter addressBookSelector;
  /**
   * Touch-down coordinates and drag flag used by dispatchTouchEvent to detect the swipe-down
   * gesture that closes the screen.
   */
  public float downX;
  public float downY;
  public boolean dragging;
  /**
   * True puts the screen in add mode and false in remove mode; it picks the title, the confirm
   * text and colour, the list filter and the request type.
   */
  public boolean willAddShare;
  public VertexWrapperEntity vertexWrapper;
  public Set<String> originalDoneeSet = new HashSet<>();
  public RemoveConfirmDialog helper;

  public VertexShareItemAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_vertex_share_management;
  }

  @Override
  public void onLoadMyAddressBookListSuccess(
      List<VertexShareItem> result, String lastEvaluatedKey, boolean isRefresh) {
    LogUtils.log(
        Log.INFO,
        TAG,
        "onLoadMyAddressBookListSuccess: list="
            + result
            + " lastEvaluatedKey="
            + lastEvaluatedKey
            + " isRefresh="
            + isRefresh);
    // The pagination key and refresh flag are only logged; the whole result replaces the current
    // list.
    updateAddressBookList(result);
  }

  @Override
  public void initView() {
    willAddShare = getIntent().getBooleanExtra("data_will_add_share", false);
    vertexWrapper = (VertexWrapperEntity) getIntent().getSerializableExtra("data_vertex_wrapper_entity");
    // When there are no donees, originalDoneeSet stays the empty set created at field
    // initialisation, never null.
    if (vertexWrapper != null && AppUtils.CollectionUtils.isNotEmpty(vertexWrapper.donees)) {
      originalDoneeSet = Stream.of(vertexWrapper.donees).collect(Collectors.toSet());
    }
    LogUtils.log(Log.VERBOSE, TAG, "initData: mWillAddShare=" + willAddShare
        + " mVertexWrapperEntity=" + vertexWrapper
        + " mOriginalDoneeSet=" + originalDoneeSet);
  }

  @Override
  public void initData() {
    LogUtils.print("initView 00" );
    StatusBarUtils.setStatusBarTransparent(this);
    StatusBarUtils.setStatusBarDarkFont(this, true);

    backButton = findViewById(R.id.toolbar_left_back);
    backButton.setOnClickListener(new FinishClickListener(this));
    titleView = findViewById(R.id.tv_title);
    titleView.setTypeface(Typeface.DEFAULT_BOLD);
    int titleId=R.string.vertex_share_remove_title;
    if(willAddShare){
      titleId=R.string.vertex_share_add_title;
    }
    titleView.setText(ResourceUtils.getString(titleId));

    doneeList = findViewById(R.id.donee_list);
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    int widthPixel = metrics.widthPixels;
    // Side padding is shrunk by the per-item padding so items keep an outer margin of 18dp. On a
    // 1080 px wide screen at density 3, margin is 54, item width 972, scopeWidth 108, and
    // availableSpace is ceil(108 × 0.5 / 3) = 18. Each side then gets 54 − 18 = 36 px of padding.
    // The split uses 3 columns while the grid below has 4 spans.
    int margin= AppUtils.CollectionUtils.dp2px(this, 18);/*left/right margin*/
    int itemWidth=AppUtils.CollectionUtils.dp2px(this, 324);/*item width*/
    int colum=3;
    int scopeWidth=widthPixel-itemWidth;
    int availableSpace=(int) Math.ceil(scopeWidth*0.5f/colum);
    doneeList.setPadding(margin-availableSpace, 0, margin-availableSpace, 0);

    adapter = new VertexShareItemAdapter(items);
    adapter.itemPadding = availableSpace;
    doneeList.setLayoutManager(new GridLayoutManager(this, 4));
    doneeList.setAdapter(adapter);
    // The list is still empty here; data arrives later through updateAddressBookList.
    adapter.expandAll();

    emptyStub = findViewById(R.id.view_stub_empty_donee_list);
    cancelView = findViewById(R.id.tv_cancel);
    cancelView.setOnClickListener(new CloseClickListener(this));
    int confirmTitleId=R.string.tips_operate_share;
    if(!willAddShare){
      confirmTitleId=R.string.tips_remove;
    }
    confirmView = findViewById(R.id.tv_confirm);
    confirmView.setText(ResourceUtils.getString(confirmTitleId));
    int confirmBgId= R.drawable.common_btn_bg_selector_green_corner_23;
    if(!willAddShare){
      confirmBgId= R.drawable.common_btn_bg_selector_red_corner_23;
    }
    confirmView.setBackgroundResource(confirmBgId);
    confirmView.setOnClickListener(new RemoveClickListener(this));

    helper = new RemoveConfirmDialog(this, new RemoveDialogListener(this));
    helper.showDialog(0);
  }

  @Override
  public void initListeners() {
    // Results come back to onLoadMyAddressBookListSuccess or onLoadMyAddressBookListFailed, the
    // contract entry points of this view. The same call is repeated in refreshAddressBookList.
    VertexShareManagementPresenter presenter = this.presenter;
    presenter.model
        .loadMyAddressBookList(null, false, new ManagementAddressBookCallback(presenter, false));
  }

  @Override
  public void initObservers() {
    // The button stays disabled until a single-select event leaves at least one uid selected.
    confirmView.setEnabled(false);
  }

  public final void refreshAddressBookList() {
    VertexShareManagementPresenter presenter = this.presenter;
    presenter.model
        .loadMyAddressBookList(null, false, new ManagementAddressBookCallback(presenter, false));
  }

  public final void submitShareChanges(){
    List<String> deleteUidList = new ArrayList<>();
    // The selected uids become the donee list of the request in both modes, even though the local
    // list is named for deletion.
    Set<String> getAddressBookSelectedSet=addressBookSelector.selectedUids;

    // With no selection nothing is posted. Otherwise vertexWrapper must be non-null, because its
    // id is read.
    if (AppUtils.CollectionUtils.isNotEmpty(getAddressBookSelectedSet)) {
      Stream.of(getAddressBookSelectedSet).forEach(deleteUidList::add);
      VertexShareEntity vertexShareEntity = new VertexShareEntity();
      vertexShareEntity.id = vertexWrapper.id;
      vertexShareEntity.donees = deleteUidList;
      vertexShareEntity.isAdd = willAddShare;
      TargetInfo targetInfo = new EmptyShareModelC();
      targetInfo.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
      targetInfo.type=willAddShare?VertexShareEvent.TYPE_VERTEX_SHARE_ADD_REQUEST:VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_REQUEST;
      targetInfo.data= JSON.toJSONString(vertexShareEntity);
      // The request goes out as a JSON string inside a TargetInfo. The matching response arrives
      // in onEvent as TYPE_VERTEX_SHARE_ADD_RESPONSE or TYPE_VERTEX_SHARE_REMOVE_RESPONSE.
      EventBus.getDefault().post(targetInfo);
    }
  }

  public final void postShareResult(VertexShareResponseEntity entity,boolean isSuccess){
    TargetInfo targetInfo = new EmptyShareModelC();
    targetInfo.target = VertexShareEvent.TARGET_VERTEX_SHARE_COMMON;
    // The flag only selects the event type: true yields the remove-after-operation type and false
    // the add-after-operation type. onEvent passes false for add responses and true for remove
    // responses.
    targetInfo.type=isSuccess?VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE_AFTER_OPERATION:VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE_AFTER_OPERATION;
    targetInfo.data= JSON.toJSONString(entity);
    EventBus.getDefault().post(targetInfo);
  }

  /**
   * True means the address book itself is empty, which adds a visible action button. False means
   * entries exist but none fit the current mode, and the button is hidden.
   */
  public final void showEmptyView(final boolean myAddressBookListEmpty) {
    if (!emptyViewInflated) {
      emptyViewInflated = true;
      emptyView = emptyStub.inflate();
    } else {
      emptyView.setVisibility(View.VISIBLE);
    }

    ConstraintLayout llEmptyListContainer = emptyView.findViewById(R.id.empty_list_container);
    ImageView ivEmptyList = emptyView.findViewById(R.id.iv_empty_list);
    int windowHeight = getResources().getDisplayMetrics().heightPixels;
    // The image takes a third of the window height below a fixed bar, minus 65dp. For example, a
    // 2400 px window with a 132 px dimension gives (2400 − 132) / 3 = 756. At density 3 the 65dp
    // is 195 px, leaving 561 px.
    int heightBySpace = (int) ((windowHeight - ResourceUtils.getDimension(R.dimen.common_size_44)) / 3);
    int diff = AppUtils.CollectionUtils.dp2px(this, 65);
    int imgHeight = heightBySpace - diff;
    ViewHelper.setHeight(ivEmptyList, imgHeight);

    TextView tvEmptyList= emptyView.findViewById(R.id.tv_empty_list);

    Button btnEmptyList= emptyView.findViewById(R.id.btn_empty_list);

    int txtId = (myAddressBookListEmpty ? R.string.address_book_list_empty
        : R.string.common_no_candidate_for_share_yet);
    int imgId = R.drawable.logo;
    int bgId = R.color.common_color_white;

    llEmptyListContainer.setBackgroundResource(bgId);
    llEmptyListContainer.setOnClickListener(new EmptyClickListener(this));
    ivEmptyList.setImageResource(imgId);
    ivEmptyList.setImageTintList(ColorStateList.valueOf(ResourceUtils.getColor(R.color.common_color_fill_02)));
    tvEmptyList.setText(txtId);
    if (myAddressBookListEmpty) {
      int btnTextId = (R.string.address_book_go_to_add);
      int btnBgId= (R.drawable.common_btn_bg_selector_green_corner_15);
      btnEmptyList.setText(btnTextId);
      btnEmptyList.setTextColor(ResourceUtils.getColor(R.color.common_color_white));
      btnEmptyList.setBackgroundResource(btnBgId);
      btnEmptyList.setOnClickListener(new ManagementActionClickListener(this));
    }
    // The button's text and listener are set only in the address-book-empty case, but visibility
    // is set every time, so a reused empty view hides a button set up earlier.
    ViewHelper.setVisible(btnEmptyList, myAddressBookListEmpty);
  }

  public final void updateAddressBookList(List<VertexShareItem> addressBookList) {
    // Clearing first means a failed or empty load also wipes entries shown before.
    items.clear();
    if (AppUtils.CollectionUtils.isNotEmpty(addressBookList)) {
      List<VertexShareItem> newAddressBookList;
      // Add mode and remove mode keep different subsets of the address book, through different
      // predicates bound to this activity.
      if (willAddShare) {
         newAddressBookList = Stream
            .of(addressBookList)
            .filter(new UnselectedAddressBookPredicate(this))
            .collect(Collectors.toList());
      } else {
        newAddressBookList = Stream.of(addressBookList)
            .filter(new SelectedAddressBookPredicate(this))
            .collect(Collectors.toList());
      }
      LogUtils.log(Log.VERBOSE, TAG, "updateMyAddressBookList: newAddressBookList="+newAddressBookList);
      if (AppUtils.CollectionUtils.isNotEmpty(newAddressBookList)) {
        items.addAll(newAddressBookList);
        // Before inflation this keeps the stub uninflated. After inflation, ViewStub passes the
        // visibility on to the inflated empty view, hiding it.
        emptyStub.setVisibility(View.GONE);
        ViewHelper.setVisible(doneeList, true);
      } else {
        showEmptyView(false);
        ViewHelper.setVisible(doneeList, false);
      }
      adapter.setNewData(items);
      adapter.expandAll();
      // A fresh counter sized to the filtered list replaces the old one on each non-empty load,
      // discarding earlier selections.
      addressBookSelector=new SelectionCounter(items.size(), new SelectHelperListener(this));
    } else {
      showEmptyView(true);
      ViewHelper.setVisible(doneeList, false);
    }
  }

  // Index of the item with the given uid, or -1
  private int getTargetPosition(List<VertexShareItem> list, String target) {
    String message = "getTargetPosition: list=" + list + " target=" + target;
    // A null or empty list, or an empty target, yields -1. Otherwise the first matching uid wins.
    if (AppUtils.CollectionUtils.isNotEmpty(list) && !StringUtils.isEmpty(target)) {
      for (int i = 0; i < list.size(); i++) {
        if (target.equals(list.get(i).uid)) {
          return i;
        }
      }
    }
    return -1;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    final int actionMasked = MotionEventCompat.getActionMasked(ev);
    final float xx = ev.getX();
    final float yy = ev.getY();
    switch (actionMasked) {
      case MotionEvent.ACTION_DOWN: {
        // Remember where the motion event started
        downX = xx;
        downY = yy;
        dragging = false;
        break;
      }
      case MotionEvent.ACTION_MOVE:
        float dX = xx - downX;
        float dY = yy - downY;
        // Mostly horizontal moves, and vertical moves under 80 px, go to normal dispatch, so list
        // scrolling and taps still work.
        if (Math.abs(dX) > Math.abs(dY)) {
          return super.dispatchTouchEvent(ev);
        } else {
          if (Math.abs(dY) < 80) {
            return super.dispatchTouchEvent(ev);
          } else {
            // Only a downward move starts the dismiss drag. For example, down at y=100 and a move
            // to y=200 with 20 px of x shift gives dY=100 > 20 and ≥ 80. That sets dragging, and
            // the event goes to onTouchEvent instead of the children. An upward move of the same
            // size is dispatched normally.
            if (yy > downY) {
              dragging = true;
              return onTouchEvent(ev);
            }
            return super.dispatchTouchEvent(ev);
          }
        }
      case MotionEvent.ACTION_UP:
        if (dragging) {
          dragging = false;
          // After finish the event still reaches super.dispatchTouchEvent below, so children see
          // the up event.
          finish();
        }
        break;
      default:
        break;
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onLoadMyAddressBookListFailed(String errorMsg) {
    updateAddressBookList(null);
  }

  @Override
  public void finish() {
    super.finish();
    // The close animation pairs with the open animation set in onCreate.
    overridePendingTransition(0, R.anim.activity_close_bottom_out);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    LogUtils.log(Log.WARN, TAG, "onCreate: =======");
    // Set before super.onCreate so the enter animation applies when the screen appears.
    overridePendingTransition(R.anim.activity_open_bottom_in, 0);
    super.onCreate(savedInstanceState);
    new KeyboardHelper(this);
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(TargetInfo messageEvent) {
    switch (messageEvent.target) {
      case AddressBookEvent.TARGET_ADDRESS_BOOK_COMMON:{
        switch (messageEvent.type){
          case AddressBookEvent.TYPE_ADDRESS_BOOK_ALL_LIST_LOAD_REQUEST:
            refreshAddressBookList();
            break;
        }
        break;
      }
      case VertexShareEvent.TARGET_VERTEX_SHARE_COMMON:{
        switch (messageEvent.type){
          case VertexShareEvent.TYPE_VERTEX_SHARE_ADD_RESPONSE:{
            VertexShareResponseEntity response = JSON.parseObject(messageEvent.data, VertexShareResponseEntity.class);
            // Unsuccessful responses are ignored, and the screen stays open for another attempt.
            if(response.success){
             finish();
             postShareResult(response,false);
            }
            break;
          }
          case VertexShareEvent.TYPE_VERTEX_SHARE_REMOVE_RESPONSE:{
            VertexShareResponseEntity response = JSON.parseObject(messageEvent.data, VertexShareResponseEntity.class);
            if(response.success){
              finish();
              postShareResult(response,true);
            }
            break;
          }
          case VertexShareEvent.TYPE_VERTEX_SHARE_ADDRESS_BOOK_SELECT_SINGLE:{
            VertexShareSelectItem singleItem = JSON.parseObject(messageEvent.data, VertexShareSelectItem.class);
            LogUtils.log(Log.VERBOSE, TAG, "handleVertexShareAddressBookSelectSingle: getAddressBookSelectedSet="+addressBookSelector.selectedUids);
            if (singleItem.isSelected) {
              addressBookSelector.select(singleItem.uid);
            } else {
              addressBookSelector.deselect(singleItem.uid);
            }
            // The confirm button tracks the counter's contents after every toggle, so deselecting
            // the last uid disables it again.
            boolean selectedAny = addressBookSelector.selectedUids.size() > 0;
            confirmView.setEnabled(selectedAny);
            /*sync selection state*/
            int targetPosition = getTargetPosition(items, singleItem.uid);
            LogUtils.log(Log.INFO, TAG, "handleVertexShareAddressBookSelectSingle: targetPosition="+targetPosition);
            if(targetPosition>=0){
              items.get(targetPosition).isSelected=singleItem.isSelected;
            }
            LogUtils.log(Log.INFO, TAG, "handleVertexShareAddressBookSelectSingle: getAddressBookSelectedSet="+addressBookSelector.selectedUids);
            break;
          }
          case VertexShareEvent.TYPE_VERTEX_SHARE_ADD_SUBMIT_RESPONSE_SUCCESS:{
            // The payload is parsed through a callback type bound to this activity, and its entity
            // is used. Each uid in rejects is flagged on the matching item, and the grid is
            // redrawn.
            CommandExecuteVertexShareResponseEntity response = JSON.parseObject(messageEvent.data,new ManagementExecuteShareCallback(this)).entity;
            if(AppUtils.CollectionUtils.isNotEmpty(response.rejects)){
              String warmTip=ResourceUtils.getString(R.string.vertex_share_rejected);
              ToastUtils.show(com.selvotra.common.widget.R.drawable.warning_black, warmTip);
              Set<String> rejectedSet= Stream.of(response.rejects).collect(Collectors.toSet());
              Stream.of(items)
                  .filter(new SetContainsAddressBookPredicate(rejectedSet))
                  .forEach(item -> item.isRejected = true);
              adapter.notifyDataSetChanged();
            }
            break;
          }
        }
        break;
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Fails fast with a NullPointerException if the base class has not set the presenter and model
    // by the time the screen starts.
    Objects.requireNonNull(presenter);
    Objects.requireNonNull(model);
  }
}
