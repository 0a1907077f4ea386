/*
 * Builds, fills and positions a paged long-press menu over a text view. init() must run first: it
 * inflates the views and creates the popup window and the remove dialog. show() then rebuilds the
 * operation list from an embedded JSON tree and prunes or relabels entries. Those checks read the
 * long-clicked vertex, its parent and the public flags. It then lays the items out four per row
 * and eight per page, and places the popup above or below the pressed text with a pointer
 * triangle. A tapped item copies text, opens a remove confirmation, or posts a PopupMenuEvent with
 * a JSON payload on EventBus, and the popup is then dismissed.
 */
package com.selvotra.mind.module.menu.popup.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.selvotra.awesome.view.widget.popup.AwesomePopupWindow;
import com.selvotra.awesome.view.widget.textview.clickable.AwesomeClickSpan;
import com.selvotra.awesome.view.widget.textview.clickable.AwesomeLinkMovementMethod;
import com.selvotra.common.mvx.event.Event;
import com.selvotra.common.mvx.pager.adapter.CategoryViewPagerAdapter;
import com.selvotra.common.widget.dialog.CommonConfirmDialog;
import com.selvotra.common.widget.dialog.RemoveConfirmDialog;
import com.selvotra.common.widget.toast.ToastHelper;
import com.selvotra.data.center.dynamic.utils.CommonTreeNodeBuilder;
import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.utils.VertexWrapperHelper;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.mind.module.menu.popup.adapter.PopupMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;
import com.selvotra.utils.AppResUtils;
import com.selvotra.utils.AwesomeUtils;
import app.util2.ClipboardUtils;
import com.selvotra.utils.DensityUtils;
import com.selvotra.utils.LogUtils;
import com.selvotra.utils.ObjectUtils;
import app.util2.StatusBarUtils;
import app.util2.StringUtils;
import com.selvotra.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves one anchor view. It can be shown again and again, because each show() clears
 * and rebuilds the item list and the pages before placing the window.
 */
public class PopupMenuHelper {

  private static final String TAG = "PopupMenuHelper";

  /**
   * Items per ViewPager page. With four columns a full page is two rows; any count above this adds
   * pages and widens the window for the next-page icon.
   */
  public static final int MENU_OPERATION_PAGE_SIZE = 8;

  /**
   * Column count of each page grid. A smaller total shrinks the grid to the item count, so three
   * items give a one-row, three-column popup.
   */
  private static final int SPAN_COUNT_MENU_OPERATION = 4;

  /**
   * Screen-edge margins and gaps are read from resources once, when the class is first
   * initialised, and are used as pixels by the placement code in show().
   */
  private static final int MARGIN_LEFT = (int) AppResUtils.getDimension(R.dimen.common_size_10);
  private static final int MARGIN_TOP = (int) AppResUtils.getDimension(R.dimen.common_size_10);
  private static final int MARGIN_RIGHT = (int) AppResUtils.getDimension(R.dimen.common_size_10);
  private static final int MARGIN_BETWEEN_ANCHOR_AND_POPUP =
      (int) AppResUtils.getDimension(R.dimen.common_size_5);
  private static final int MARGIN_BETWEEN_LINK_AND_MENU =
      (int) AppResUtils.getDimension(R.dimen.common_size_6);

  /**
   * Height of the link row. Whenever mHasLink is set it is added to the window height, the
   * triangle and link offsets, and the room needed above the text.
   */
  private static final int LINK_CONTAINER_HEIGHT =
      (int) AppResUtils.getDimension(R.dimen.common_size_44);
  /**
   * Height of the pointer triangle. It also serves as the menu container's top margin when the
   * triangle sits above the menu.
   */
  private static final int TRIANGLE_HEIGHT = (int) AppResUtils.getDimension(R.dimen.common_size_8);

  /**
   * Set by init() and used as the position reference for the popup. It is cast to TextView on
   * dismiss and in show(), so it must be a TextView.
   */
  private View mAnchorView;

  private ConstraintLayout mPopupLinkContainer;
  private TextView mPopupLinkDesc;
  private ConstraintLayout mPopupMenuContainer;
  private ImageView mPopupMenuTopTriangle;
  private ImageView mPopupMenuBottomTriangle;
  private ImageView mPopupMenuPreviousIcon;
  private ImageView mPopupMenuNextIcon;
  private ViewPager mPopupMenuViewpager;

  /**
   * Created in init(). show() and dismiss() do nothing while it is still null.
   */
  private AwesomePopupWindow mPopupWindow;
  private View mPopupContentView;

  /**
   * Working list rebuilt by each show(). It is filled with every configured operation, then pruned
   * and relabelled in place by the update methods before the pages are built from it.
   */
  private List<MenuOperationEntity> mMenuOperationEntityList = new ArrayList<>();

  /**
   * Built once in init() and reused. Confirming posts the remove event for whatever vertex the
   * helper holds at that moment.
   */
  private RemoveConfirmDialog mRemoveConfirmDialog;

  public Spannable mSpannable;

  /**
   * Inputs the caller sets before show(): the pressed vertex, its parent, a tag echoed in every
   * event payload, and context flags that hide items. Visibility rules read them at show time, and
   * the event payloads read them at click time.
   */
  public VertexWrapperEntity mLongClickedVertexWrapperEntity;
  public VertexWrapperEntity mParentVertexWrapperEntity;
  public String mCallerTag;
  /**
   * Derived in show() from the link check. It drives the link row's visibility, the extra window
   * height, and the triangle and link offsets, so it must be set before initRecyclerView,
   * initLinkDesc and switchTriangle run.
   */
  private boolean mHasLink;
  public boolean mIsTitle;
  public boolean mIsSubitem;
  public boolean mIsDetailQuote;
  public boolean mIsDeleteHistory;

  private void showToastMsg(String msg) {
    ToastHelper.showToastMsgShort(msg);
  }

  private void showToastSuccessInfoShort(String msg) {
    ToastHelper.showToastSuccessInfoShort(msg);
  }

  // handle popup-menu operations during this class
  private void handlePopupMenuCopy() {
    // Copies the vertex name as returned by the helper with its second argument true, then
    // confirms with a success toast. No event is posted.
    String vertexName =
        VertexWrapperHelper.getPureVertexName(mLongClickedVertexWrapperEntity.name, true);
    ClipboardUtils.setTextClipboard(mAnchorView.getContext(), vertexName);
    showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_copy_vertex_success));
  }

  private void handlePopupMenuEdit() {
    postPopupMenuEditRequestEvent(mLongClickedVertexWrapperEntity);
  }

  /**
   * Payload is the caller tag, vertex and parent serialised to a JSON string, plus mIsSubitem
   * copied into isSubitem. Because the data is a string built at post time, later changes to these
   * objects do not reach subscribers.
   */
  private void postPopupMenuEditRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
    Event event = new PopupMenuEvent();
    event.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
    event.type = PopupMenuEvent.TYPE_POPUP_MENU_EDIT_REQUEST;
    PopupMenuVertexWrapperEntity popupMenuEntity = new PopupMenuVertexWrapperEntity(mCallerTag,
        vertexWrapperEntity, mParentVertexWrapperEntity);
    popupMenuEntity.isSubitem = mIsSubitem;
    event.data = JSON.toJSONString(popupMenuEntity);
    EventBus.getDefault().post(event);
  }

  private void handlePopupMenuInsert() {
    postPopupMenuInsertRequestEvent(mLongClickedVertexWrapperEntity);
  }

  /**
   * Same event shape as edit but without isSubitem.
   */
  private void postPopupMenuInsertRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
    Event event = new PopupMenuEvent();
    event.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
    event.type = PopupMenuEvent.TYPE_POPUP_MENU_INSERT_REQUEST;
    event.data = JSON.toJSONString(new PopupMenuVertexWrapperEntity(mCallerTag, vertexWrapperEntity,
        mParentVertexWrapperEntity));
    EventBus.getDefault().post(event);
  }

  private void handlePopupMenuHighlight() {
    postPopupMenuHighlightRequestEvent(mLongClickedVertexWrapperEntity);
  }

  /**
   * One request type covers both adding and removing a highlight. The label chosen in
   * updatePopupMenuHighlightItemVisibility only changes the text shown on the item.
   */
  private void postPopupMenuHighlightRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
    Event event = new PopupMenuEvent();
    event.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
    event.type = PopupMenuEvent.TYPE_POPUP_MENU_HIGHLIGHT_REQUEST;
    event.data = JSON.toJSONString(new PopupMenuVertexWrapperEntity(mCallerTag, vertexWrapperEntity,
        mParentVertexWrapperEntity));
    EventBus.getDefault().post(event);
  }

  private void handlePopupMenuFavorite() {
    postPopupMenuFavoriteRequestEvent(mLongClickedVertexWrapperEntity);
  }

  /**
   * One favorite request serves both favorite and unfavorite, with isSubitem set. Which of the two
   * the item displayed came from checkIsInFavorites at show time.
   */
  private void postPopupMenuFavoriteRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
    Event event = new PopupMenuEvent();
    event.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
    event.type = PopupMenuEvent.TYPE_POPUP_MENU_FAVORITE_REQUEST;
    PopupMenuVertexWrapperEntity popupMenuEntity = new PopupMenuVertexWrapperEntity(mCallerTag,
        vertexWrapperEntity, mParentVertexWrapperEntity);
    popupMenuEntity.isSubitem = mIsSubitem;
    event.data = JSON.toJSONString(popupMenuEntity);
    EventBus.getDefault().post(event);
  }

  /**
   * The success toast appears right after posting, whatever the subscribers then do with the
   * request.
   */
  private void handlePopupMenuSend() {
    postPopupMenuSendRequestEvent(mLongClickedVertexWrapperEntity);
    showToastSuccessInfoShort(AppResUtils.getString(R.string.tips_send_success));
  }

  /**
   * Send and the search requests use the two-argument payload, so no parent vertex travels with
   * them.
   */
  private void postPopupMenuSendRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
    Event event = new PopupMenuEvent();
    event.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
    event.type = PopupMenuEvent.TYPE_POPUP_MENU_SEND_REQUEST;
    event.data = JSON
        .toJSONString(new PopupMenuVertexWrapperEntity(mCallerTag, vertexWrapperEntity));
    EventBus.getDefault().post(event);
  }

  private void handlePopupMenuSearch() {
    postPopupMenuSearchRequestEvent(mLongClickedVertexWrapperEntity);
  }

  private void postPopupMenuSearchRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
    Event event = new PopupMenuEvent();
    event.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
    event.type = PopupMenuEvent.TYPE_POPUP_MENU_SEARCH_REQUEST;
    event.data = JSON
        .toJSONString(new PopupMenuVertexWrapperEntity(mCallerTag, vertexWrapperEntity));
    EventBus.getDefault().post(event);
  }

  private void handlePopupMenuSearchDefault() {
    postPopupMenuSearchDefaultRequestEvent(mLongClickedVertexWrapperEntity);
  }

  /**
   * Posted for the default-search item; its payload matches the send request.
   */
  private void postPopupMenuSearchDefaultRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
    Event event = new PopupMenuEvent();
    event.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
    event.type = PopupMenuEvent.TYPE_POPUP_MENU_SEARCH_DEFAULT_REQUEST;
    event.data = JSON
        .toJSONString(new PopupMenuVertexWrapperEntity(mCallerTag, vertexWrapperEntity));
    EventBus.getDefault().post(event);
  }

  private void handlePopupMenuSearchMore() {
    postPopupMenuSearchMoreRequestEvent(mLongClickedVertexWrapperEntity);
  }

  /**
   * Posted for the more-search item; same payload as the default search.
   */
  private void postPopupMenuSearchMoreRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
    Event event = new PopupMenuEvent();
    event.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
    event.type = PopupMenuEvent.TYPE_POPUP_MENU_SEARCH_MORE_REQUEST;
    event.data = JSON
        .toJSONString(new PopupMenuVertexWrapperEntity(mCallerTag, vertexWrapperEntity));
    EventBus.getDefault().post(event);
  }

  private void handlePopupMenuComplete() {
    postPopupMenuCompleteRequestEvent(mLongClickedVertexWrapperEntity);
  }

  /**
   * Strike-through toggle; as with highlight, one type covers both marking and unmarking.
   */
  private void postPopupMenuCompleteRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
    Event event = new PopupMenuEvent();
    event.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
    event.type = PopupMenuEvent.TYPE_POPUP_MENU_COMPLETE_REQUEST;
    event.data = JSON.toJSONString(new PopupMenuVertexWrapperEntity(mCallerTag, vertexWrapperEntity,
        mParentVertexWrapperEntity));
    EventBus.getDefault().post(event);
  }

  private void handlePopupMenuSubitem() {
    postPopupMenuSubitemRequestEvent(mLongClickedVertexWrapperEntity);
  }

  /**
   * Looks the vertex up again by id through the helper and serialises that result, not the
   * long-clicked instance, with the parent alongside.
   */
  private void postPopupMenuSubitemRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
    Event event = new PopupMenuEvent();
    event.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
    event.type = PopupMenuEvent.TYPE_POPUP_MENU_SUBITEM_REQUEST;
    VertexWrapperEntity vertexEntity =
        VertexWrapperHelper.getVertexWrapperEntity(vertexWrapperEntity.id);
    event.data = JSON.toJSONString(new PopupMenuVertexWrapperEntity(mCallerTag, vertexEntity,
        mParentVertexWrapperEntity));
    EventBus.getDefault().post(event);
  }

  private void handlePopupMenuAddto() {
  }

  /**
   * Remove never posts directly; the event is sent only from the dialog's confirm callback.
   */
  private void handlePopupMenuRemove() {
    showRemoveConfirmDialog();
  }

  /**
   * Both callbacks dismiss the dialog, but only confirm posts. It reads
   * mLongClickedVertexWrapperEntity when pressed, not when the dialog was built.
   */
  private void initRemoveConfirmDialog(Context context) {
    mRemoveConfirmDialog = new RemoveConfirmDialog(context,
        new CommonConfirmDialog.OnCommonConfirmDialogListener() {
          @Override
          public void onConfirmed() {
            postPopupMenuRemoveRequestEvent(mLongClickedVertexWrapperEntity);
            dismissRemoveConfirmDialog();
          }

          @Override
          public void onCanceled() {
            dismissRemoveConfirmDialog();
          }
        });
    mRemoveConfirmDialog.init(0);
  }

  /**
   * Does nothing before init() has built the dialog. A vertex that no longer exists gets a
   * title-only dialog with a green confirm button through the three-argument show. Otherwise the
   * edge title and description go through the four-argument show.
   */
  private void showRemoveConfirmDialog() {
    if (mRemoveConfirmDialog != null) {
      String title;
      String hint;
      String cancel = AppResUtils.getString(R.string.tips_cancel);
      String confirm = AppResUtils.getString(R.string.tips_remove);

      if (VertexWrapperHelper.checkIsNotExist(mLongClickedVertexWrapperEntity)) {
        title = AppResUtils.getString(R.string.remove_vertex_confirm_title);
        hint = null;
        mRemoveConfirmDialog.setConfirmTextColorId(R.color.common_color_tint_green);
        mRemoveConfirmDialog.show(title, cancel, confirm);
        return;
      } else {
        title = AppResUtils.getString(R.string.remove_edge_confirm_title);
        hint = AppResUtils.getString(R.string.remove_edge_confirm_desc);
      }

      mRemoveConfirmDialog.show(title, hint, cancel, confirm);
    }
  }

  private void dismissRemoveConfirmDialog() {
    if (mRemoveConfirmDialog != null) {
      mRemoveConfirmDialog.dismiss();
    }
  }

  /**
   * The remove payload carries the parent vertex alongside the removed one.
   */
  private void postPopupMenuRemoveRequestEvent(VertexWrapperEntity vertexWrapperEntity) {
    Event event = new PopupMenuEvent();
    event.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
    event.type = PopupMenuEvent.TYPE_POPUP_MENU_REMOVE_REQUEST;
    event.data = JSON.toJSONString(new PopupMenuVertexWrapperEntity(mCallerTag, vertexWrapperEntity,
        mParentVertexWrapperEntity));
    EventBus.getDefault().post(event);
  }

  private void handlePopupMenuDelete() {

  }

  /**
   * Linear search for the first entry whose operationType equals the given type. Returns -1 for an
   * empty list, a blank type or no match, and callers check for >= 0 before removing or
   * relabelling. Example: in [copy, edit, insert] the lookup for edit gives 1.
   */
  private int getTargetPosition(List<MenuOperationEntity> menuOperationEntityList,
      String operationType) {
    int position = -1;

    if (ObjectUtils.isNotEmpty(menuOperationEntityList) && !StringUtils.isBlank(operationType)) {
      for (int i = 0; i < menuOperationEntityList.size(); i++) {
        String operationNodeName = menuOperationEntityList.get(i).operationType;
        if (operationType.equals(operationNodeName)) {
          position = i;
          break;
        }
      }
    }

    return position;
  }

  /**
   * The link row shows only for an existing vertex that has a link, outside the detail-quote and
   * delete-history contexts. The result is stored for the sizing and placement steps later in
   * show().
   */
  private void updatePopupLinkContainerVisibility() {
    boolean hasLink = VertexWrapperHelper.checkHasLink(mLongClickedVertexWrapperEntity);
    boolean notExist = VertexWrapperHelper.checkIsNotExist(mLongClickedVertexWrapperEntity);

    boolean show = hasLink && !notExist && !mIsDetailQuote && !mIsDeleteHistory;

    mHasLink = show;
    ViewHelper.updateViewGone(mPopupLinkContainer, mHasLink);

    Log.i(TAG, "updatePopupLinkContainerVisibility: mHasLink=" + mHasLink);
  }

  /**
   * Copy stays for any existing vertex, whatever the context flags.
   */
  private void updatePopupMenuCopyItemVisibility() {
    boolean notExist = VertexWrapperHelper.checkIsNotExist(mLongClickedVertexWrapperEntity);

    boolean show = !notExist;

    if (!show) {
      int position =
          getTargetPosition(mMenuOperationEntityList, "popup_menu_operation_type_copy");
      if (position >= 0) {
        mMenuOperationEntityList.remove(position);
      }
    }

    Log.i(TAG, "updatePopupMenuCopyItemVisibility: mMenuOperationEntityList="
        + mMenuOperationEntityList);
  }

  /**
   * Edit needs an own vertex with no foreign parent that exists and is not itself a favorite,
   * outside detail quote and delete history. Failing any one check removes the entry.
   */
  private void updatePopupMenuEditItemVisibility() {
    boolean isOwn = VertexWrapperHelper.checkIsOwn(mLongClickedVertexWrapperEntity);
    boolean hasForeignParent =
        VertexWrapperHelper.checkHasForeignParent(mLongClickedVertexWrapperEntity,
            mParentVertexWrapperEntity);
    boolean notExist = VertexWrapperHelper.checkIsNotExist(mLongClickedVertexWrapperEntity);
    boolean isFavorite = VertexWrapperHelper.checkIsFavorite(mLongClickedVertexWrapperEntity);

    boolean show =
        isOwn && !hasForeignParent && !notExist && !isFavorite && !mIsDetailQuote
            && !mIsDeleteHistory;

    if (!show) {
      int position =
          getTargetPosition(mMenuOperationEntityList, "popup_menu_operation_type_edit");
      if (position >= 0) {
        mMenuOperationEntityList.remove(position);
      }
    }

    Log.i(TAG, "updatePopupMenuEditItemVisibility: mMenuOperationEntityList="
        + mMenuOperationEntityList);
  }

  /**
   * Same rule as edit without the favorite check, except that title and subitem rows are also
   * excluded.
   */
  private void updatePopupMenuInsertItemVisibility() {
    boolean isOwn = VertexWrapperHelper.checkIsOwn(mLongClickedVertexWrapperEntity);
    boolean hasForeignParent =
        VertexWrapperHelper.checkHasForeignParent(mLongClickedVertexWrapperEntity,
            mParentVertexWrapperEntity);
    boolean notExist = VertexWrapperHelper.checkIsNotExist(mLongClickedVertexWrapperEntity);

    Log.i(TAG, "updatePopupMenuRemoveItemVisibility: isOwn=" + isOwn + " hasForeignParent="
        + hasForeignParent + " notExist=" + notExist + " mIsTitle=" + mIsTitle + " mIsSubitem="
        + mIsSubitem);

    boolean show =
        isOwn && !hasForeignParent && !notExist && !mIsTitle && !mIsSubitem && !mIsDetailQuote
            && !mIsDeleteHistory;

    if (!show) {
      int position =
          getTargetPosition(mMenuOperationEntityList, "popup_menu_operation_type_insert");
      if (position >= 0) {
        mMenuOperationEntityList.remove(position);
      }
    }

    Log.i(TAG, "updatePopupMenuInsertItemVisibility: mMenuOperationEntityList="
        + mMenuOperationEntityList);
  }

  /**
   * Besides removing, this updater relabels. When the item is shown, its name and icon switch to
   * the remove variant if the vertex is already highlighted, so one item acts as a toggle.
   */
  private void updatePopupMenuHighlightItemVisibility() {
    boolean isOwn = VertexWrapperHelper.checkIsOwn(mLongClickedVertexWrapperEntity);
    boolean hasForeignParent =
        VertexWrapperHelper.checkHasForeignParent(mLongClickedVertexWrapperEntity,
            mParentVertexWrapperEntity);
    boolean notExist = VertexWrapperHelper.checkIsNotExist(mLongClickedVertexWrapperEntity);

    boolean show =
        isOwn && !hasForeignParent && !notExist && !mIsDetailQuote && !mIsDeleteHistory;

    // The entry is changed in place. initPopupMenuOperationList creates fresh entities on every
    // show, so the relabel does not carry over to the next show.
    int position = getTargetPosition(mMenuOperationEntityList,
        "popup_menu_operation_type_highlight");
    if (position >= 0) {
      if (!show) {
        mMenuOperationEntityList.remove(position);
      } else {
        boolean hasHighlightText =
            VertexWrapperHelper.checkIsHighlight(mLongClickedVertexWrapperEntity);

        int nameId = hasHighlightText ? R.string.tips_operate_highlight_remove
            : R.string.tips_operate_highlight;
        int iconId = hasHighlightText ? R.drawable.operate_hightlight_black_fill
            : R.drawable.operate_highlight_black;

        MenuOperationEntity entity = mMenuOperationEntityList.get(position);
        entity.operationName = AppResUtils.getString(nameId);
        entity.iconId = iconId;
      }
    }

    Log.i(TAG, "updatePopupMenuHighlightItemVisibility: mMenuOperationEntityList="
        + mMenuOperationEntityList);
  }

  /**
   * Works in two stages. The base rule: own or under a foreign parent, existing, not a favorite
   * itself, outside detail quote and delete history. Then a title row is offered only when not yet
   * in favorites, while a normal row is offered when not in favorites or when its parent is a
   * favorite. Example: a row already in favorites under a favorite parent stays, labelled as
   * unfavorite.
   */
  private void updatePopupMenuFavoriteItemVisibility() {
    boolean isOwn = VertexWrapperHelper.checkIsOwn(mLongClickedVertexWrapperEntity);
    boolean hasForeignParent =
        VertexWrapperHelper.checkHasForeignParent(mLongClickedVertexWrapperEntity,
            mParentVertexWrapperEntity);
    boolean notExist = VertexWrapperHelper.checkIsNotExist(mLongClickedVertexWrapperEntity);
    boolean isFavorite = VertexWrapperHelper.checkIsFavorite(mLongClickedVertexWrapperEntity);
    boolean isInFavorites = VertexWrapperHelper.checkIsInFavorites(mLongClickedVertexWrapperEntity);

    boolean show =
        (isOwn || hasForeignParent) && !notExist && !isFavorite && !mIsDetailQuote
            && !mIsDeleteHistory;

    if (show) {
      Log.v(TAG,
          "updatePopupMenuFavoriteItemVisibility: mIsTitle=" + mIsTitle + " isInFavorites="
              + isInFavorites);

      if (mIsTitle) {
        show = !isInFavorites;
      } else {
        boolean isParentFavorite = VertexWrapperHelper.checkIsFavorite(mParentVertexWrapperEntity);
        Log.d(TAG, "updatePopupMenuFavoriteItemVisibility: isParentFavorite=" + isParentFavorite);

        show = !isInFavorites || isParentFavorite;
      }
    }

    int position = getTargetPosition(mMenuOperationEntityList,
        "popup_menu_operation_type_favorite");
    if (position >= 0) {
      if (!show) {
        mMenuOperationEntityList.remove(position);
      } else {
        // Label and icon follow isInFavorites alone, so the entry reads unfavorite whenever the
        // vertex is already in favorites.
        int nameId = isInFavorites ? R.string.tips_operate_unfavorite : R.string.tips_operate_favorite;
        int iconId = isInFavorites ? R.drawable.operate_colleciton_black_fill : R.drawable.operate_colleciton_black;

        MenuOperationEntity entity = mMenuOperationEntityList.get(position);
        entity.operationName = AppResUtils.getString(nameId);
        entity.iconId = iconId;
      }
    }

    Log.i(TAG, "updatePopupMenuFavoriteItemVisibility: mMenuOperationEntityList="
        + mMenuOperationEntityList);
  }

  /**
   * Send uses the ownership rule shared with highlight, with no favorite or row-type checks.
   */
  private void updatePopupMenuSendItemVisibility() {
    boolean isOwn = VertexWrapperHelper.checkIsOwn(mLongClickedVertexWrapperEntity);
    boolean hasForeignParent =
        VertexWrapperHelper.checkHasForeignParent(mLongClickedVertexWrapperEntity,
            mParentVertexWrapperEntity);
    boolean notExist = VertexWrapperHelper.checkIsNotExist(mLongClickedVertexWrapperEntity);

    boolean show = isOwn && !hasForeignParent && !notExist && !mIsDetailQuote && !mIsDeleteHistory;

    if (!show) {
      int position =
          getTargetPosition(mMenuOperationEntityList, "popup_menu_operation_type_send");
      if (position >= 0) {
        mMenuOperationEntityList.remove(position);
      }
    }

    Log.i(TAG, "updatePopupMenuSendItemVisibility: mMenuOperationEntityList="
        + mMenuOperationEntityList);
  }

  /**
   * Hidden for favorites like edit. When shown, the label flips to cancel if the vertex already
   * carries the completion line.
   */
  private void updatePopupMenuCompleteItemVisibility() {
    boolean isOwn = VertexWrapperHelper.checkIsOwn(mLongClickedVertexWrapperEntity);
    boolean hasForeignParent =
        VertexWrapperHelper.checkHasForeignParent(mLongClickedVertexWrapperEntity,
            mParentVertexWrapperEntity);
    boolean notExist = VertexWrapperHelper.checkIsNotExist(mLongClickedVertexWrapperEntity);
    boolean isFavorite = VertexWrapperHelper.checkIsFavorite(mLongClickedVertexWrapperEntity);

    boolean show = isOwn && !hasForeignParent && !notExist && !isFavorite && !mIsDetailQuote
        && !mIsDeleteHistory;

    int position = getTargetPosition(mMenuOperationEntityList,
        "popup_menu_operation_type_complete");
    if (position >= 0) {
      if (!show) {
        mMenuOperationEntityList.remove(position);
      } else {
        boolean hasCompleteLine =
            VertexWrapperHelper.checkIsComplete(mLongClickedVertexWrapperEntity);

        int nameId = hasCompleteLine ? R.string.tips_operate_complete_cancel
            : R.string.tips_operate_complete;
        int iconId = hasCompleteLine ? R.drawable.operate_strikethrough_black_remove
            : R.drawable.operate_strikethrough_black;

        MenuOperationEntity entity = mMenuOperationEntityList.get(position);
        entity.operationName = AppResUtils.getString(nameId);
        entity.iconId = iconId;
      }
    }

    Log.i(TAG, "updatePopupMenuHighlightItemVisibility: mMenuOperationEntityList="
        + mMenuOperationEntityList);
  }

  /**
   * Rule for the plain search entry: the vertex exists and is not a favorite.
   */
  private void updatePopupMenuSearchItemVisibility() {
    boolean notExist = VertexWrapperHelper.checkIsNotExist(mLongClickedVertexWrapperEntity);
    boolean isFavorite = VertexWrapperHelper.checkIsFavorite(mLongClickedVertexWrapperEntity);

    boolean show = !notExist && !isFavorite;

    if (!show) {
      int position =
          getTargetPosition(mMenuOperationEntityList, "popup_menu_operation_type_search");
      if (position >= 0) {
        mMenuOperationEntityList.remove(position);
      }
    }

    Log.i(TAG, "updatePopupMenuSearchItemVisibility: mMenuOperationEntityList="
        + mMenuOperationEntityList);
  }

  /**
   * Default and more search share one rule: the vertex exists, is not a favorite or a group
   * command, and is not in delete history. The detail-quote context does not hide them.
   */
  private void updatePopupMenuSearchDefaultItemVisibility() {
    boolean notExist = VertexWrapperHelper.checkIsNotExist(mLongClickedVertexWrapperEntity);
    boolean isFavorite = VertexWrapperHelper.checkIsFavorite(mLongClickedVertexWrapperEntity);
    boolean isGroupCmd = VertexWrapperHelper.checkIsGroupCmd(mLongClickedVertexWrapperEntity);

    boolean show = !notExist && !isFavorite && !isGroupCmd && !mIsDeleteHistory;

    if (!show) {
      int position = getTargetPosition(mMenuOperationEntityList,
          "popup_menu_operation_type_search_default");
      if (position >= 0) {
        mMenuOperationEntityList.remove(position);
      }
    }

    Log.i(TAG, "updatePopupMenuSearchDefaultItemVisibility: mMenuOperationEntityList="
        + mMenuOperationEntityList);
  }

  private void updatePopupMenuSearchMoreItemVisibility() {
    boolean notExist = VertexWrapperHelper.checkIsNotExist(mLongClickedVertexWrapperEntity);
    boolean isFavorite = VertexWrapperHelper.checkIsFavorite(mLongClickedVertexWrapperEntity);
    boolean isGroupCmd = VertexWrapperHelper.checkIsGroupCmd(mLongClickedVertexWrapperEntity);


    boolean show = !notExist && !isFavorite && !isGroupCmd && !mIsDeleteHistory;

    if (!show) {
      int position = getTargetPosition(mMenuOperationEntityList,
          "popup_menu_operation_type_search_more");
      if (position >= 0) {
        mMenuOperationEntityList.remove(position);
      }
    }

    Log.i(TAG, "updatePopupMenuSearchMoreItemVisibility: mMenuOperationEntityList="
        + mMenuOperationEntityList);
  }

  private void updatePopupMenuAddtoItemVisibility() {
    // the add-to item is never shown
    int position =
        getTargetPosition(mMenuOperationEntityList, "popup_menu_operation_type_addto");
    if (position >= 0) {
      mMenuOperationEntityList.remove(position);
    }

    Log.i(TAG, "updatePopupMenuAddtoItemVisibility: mMenuOperationEntityList="
        + mMenuOperationEntityList);
  }

  /**
   * Shown only for an own, existing vertex that has children, has no foreign parent and sits in an
   * ordinary row. Title, subitem, detail-quote and delete-history contexts all hide it.
   */
  private void updatePopupMenuSubitemItemVisibility() {
    boolean isOwn = VertexWrapperHelper.checkIsOwn(mLongClickedVertexWrapperEntity);
    boolean hasForeignParent =
        VertexWrapperHelper.checkHasForeignParent(mLongClickedVertexWrapperEntity,
            mParentVertexWrapperEntity);
    boolean notExist = VertexWrapperHelper.checkIsNotExist(mLongClickedVertexWrapperEntity);
    boolean hasChild = VertexWrapperHelper.checkHasChild(mLongClickedVertexWrapperEntity);

    Log.i(TAG, "updatePopupMenuSubitemItemVisibility: mLongClickedVertexWrapperEntity="
        + mLongClickedVertexWrapperEntity);
    Log.i(TAG, "updatePopupMenuSubitemItemVisibility: isOwn=" + isOwn + " hasForeignParent="
        + hasForeignParent + " notExist=" + notExist + " hasChild=" + hasChild);

    boolean show =
        isOwn && !hasForeignParent && !notExist && hasChild && !mIsTitle && !mIsSubitem
            && !mIsDetailQuote && !mIsDeleteHistory;

    int position =
        getTargetPosition(mMenuOperationEntityList, "popup_menu_operation_type_subitem");
    if (position >= 0) {
      if (!show) {
        mMenuOperationEntityList.remove(position);
      }
    }

    Log.i(TAG, "updatePopupMenuSubitemItemVisibility: mMenuOperationEntityList="
        + mMenuOperationEntityList);
  }

  /**
   * Remove is offered for own vertices, for vertices under a foreign parent and for missing ones,
   * but not in title, subitem, detail-quote or delete-history rows. It is then withdrawn when the
   * vertex is in favorites and its parent is a favorite, the same case in which the favorite item
   * reads as unfavorite.
   */
  private void updatePopupMenuRemoveItemVisibility() {
    boolean isOwn = VertexWrapperHelper.checkIsOwn(mLongClickedVertexWrapperEntity);
    boolean hasForeignParent =
        VertexWrapperHelper.checkHasForeignParent(mLongClickedVertexWrapperEntity,
            mParentVertexWrapperEntity);
    boolean isInFavorites = VertexWrapperHelper.checkIsInFavorites(mLongClickedVertexWrapperEntity);
    boolean notExist = VertexWrapperHelper.checkIsNotExist(mLongClickedVertexWrapperEntity);

    Log.i(TAG, "updatePopupMenuRemoveItemVisibility: isOwn=" + isOwn + " hasForeignParent="
        + hasForeignParent + " notExist=" + notExist + " mIsTitle=" + mIsTitle + " mIsSubitem="
        + mIsSubitem);

    boolean show =
        (isOwn || hasForeignParent || notExist) && !mIsTitle && !mIsSubitem && !mIsDetailQuote
            && !mIsDeleteHistory;

    if (show) {
      Log.v(TAG, "updatePopupMenuRemoveItemVisibility: isInFavorites=" + isInFavorites);

      boolean isParentFavorite = VertexWrapperHelper.checkIsFavorite(mParentVertexWrapperEntity);
      Log.d(TAG, "updatePopupMenuRemoveItemVisibility: isParentFavorite=" + isParentFavorite);

      show = !(isInFavorites && isParentFavorite);
    }

    if (!show) {
      int position =
          getTargetPosition(mMenuOperationEntityList, "popup_menu_operation_type_remove");
      if (position >= 0) {
        mMenuOperationEntityList.remove(position);
      }
    }

    Log.i(TAG, "updatePopupMenuRemoveItemVisibility: mMenuOperationEntityList="
        + mMenuOperationEntityList);
  }

  private void updatePopupMenuDeleteItemVisibility() {
    // the delete item is never shown
    int position =
        getTargetPosition(mMenuOperationEntityList, "popup_menu_operation_type_delete");
    if (position >= 0) {
      mMenuOperationEntityList.remove(position);
    }

    Log.i(TAG, "updatePopupMenuDeleteItemVisibility: mMenuOperationEntityList="
        + mMenuOperationEntityList);
  }

  private void updatePopupMenuQuoteItemVisibility() {
    boolean isDonee = VertexWrapperHelper.checkIsDonee(mLongClickedVertexWrapperEntity);
    boolean hasForeignParent =
        VertexWrapperHelper.checkHasForeignParent(mLongClickedVertexWrapperEntity,
            mParentVertexWrapperEntity);
    boolean notExist = VertexWrapperHelper.checkIsNotExist(mLongClickedVertexWrapperEntity);
    boolean hasChild = VertexWrapperHelper.checkHasChild(mLongClickedVertexWrapperEntity);

    boolean show = true;

    if (isDonee) {
      show = !mIsTitle;
    }

    if (show) {
      if (hasForeignParent && !notExist) {
        show = !mIsTitle;
      }
    }

    // the quote item is always removed, whatever the checks above give
    int position =
        getTargetPosition(mMenuOperationEntityList, "popup_menu_operation_type_quote");
    if (position >= 0) {
      mMenuOperationEntityList.remove(position);
    }

    Log.i(TAG, "updatePopupMenuQuoteItemVisibility: mMenuOperationEntityList="
        + mMenuOperationEntityList);
  }

  /**
   * Clears the list and parses the embedded tree with the shared CommonTreeNodeBuilder instance.
   * It then takes the child names under the root in the order the builder returns them, and maps
   * each name to a display name and icon through PopupMenuOperationTypeConfig.
   */
  private void initPopupMenuOperationList() {
    mMenuOperationEntityList.clear();

    // Node names here must match the string cases in handlePopupMenuOperationItemClicked and the
    // lookups in the update methods. A name listed here but matched nowhere is still shown, and
    // clicking it only dismisses the popup.
    final String configJson = "{\n"
        + "  \"code\": 200,\n" + "  \"data\": {\n" + "    \"message\": \"success\",\n"
        + "    \"entity\": {\n" + "      \"root\": {\n"
        + "        \"nodeName\": \"popup_menu_operation_type\",\n" + "        \"id\": \"2968\",\n"
        + "        \"order\": 1,\n" + "        \"extra\": \"\",\n"
        + "        \"visible\": true,\n" + "        \"enable\": true,\n"
        + "        \"children\": [\n" + "          {\n"
        + "            \"nodeName\": \"popup_menu_operation_type_copy\",\n"
        + "            \"id\": \"3001\",\n" + "            \"order\": 1,\n"
        + "            \"extra\": \"\",\n" + "            \"visible\": true,\n"
        + "            \"enable\": true,\n" + "            \"children\": []\n" + "          },\n"
        + "          {\n" + "            \"nodeName\": \"popup_menu_operation_type_edit\",\n"
        + "            \"id\": \"3002\",\n" + "            \"order\": 1,\n"
        + "            \"extra\": \"\",\n" + "            \"visible\": true,\n"
        + "            \"enable\": true,\n" + "            \"children\": []\n" + "          },\n"
        + "          {\n" + "            \"nodeName\": \"popup_menu_operation_type_insert\",\n"
        + "            \"id\": \"3003\",\n" + "            \"order\": 1,\n"
        + "            \"extra\": \"\",\n" + "            \"visible\": true,\n"
        + "            \"enable\": true,\n" + "            \"children\": []\n" + "          },\n"
        + "          {\n" + "            \"nodeName\": \"popup_menu_operation_type_highlight\",\n"
        + "            \"id\": \"3004\",\n" + "            \"order\": 1,\n"
        + "            \"extra\": \"\",\n" + "            \"visible\": true,\n"
        + "            \"enable\": true,\n" + "            \"children\": []\n" + "          },\n"
        + "          {\n" + "            \"nodeName\": \"popup_menu_operation_type_favorite\",\n"
        + "            \"id\": \"3005\",\n" + "            \"order\": 1,\n"
        + "            \"extra\": \"\",\n" + "            \"visible\": true,\n"
        + "            \"enable\": true,\n" + "            \"children\": []\n" + "          },\n"
        + "          {\n" + "            \"nodeName\": \"popup_menu_operation_type_send\",\n"
        + "            \"id\": \"3006\",\n" + "            \"order\": 1,\n"
        + "            \"extra\": \"\",\n" + "            \"visible\": true,\n"
        + "            \"enable\": true,\n" + "            \"children\": []\n" + "          },\n"
        + "          {\n"
        + "            \"nodeName\": \"popup_menu_operation_type_search_default\",\n"
        + "            \"id\": \"3007\",\n" + "            \"order\": 1,\n"
        + "            \"extra\": \"\",\n" + "            \"visible\": true,\n"
        + "            \"enable\": true,\n" + "            \"children\": []\n" + "          },\n"
        + "          {\n" + "            \"nodeName\": \"popup_menu_operation_type_search_more\",\n"
        + "            \"id\": \"3007\",\n" + "            \"order\": 1,\n"
        + "            \"extra\": \"\",\n" + "            \"visible\": true,\n"
        + "            \"enable\": true,\n" + "            \"children\": []\n" + "          },\n"
        + "          {\n" + "            \"nodeName\": \"popup_menu_operation_type_subitem\",\n"
        + "            \"id\": \"3013\",\n" + "            \"order\": 1,\n"
        + "            \"extra\": \"\",\n" + "            \"visible\": true,\n"
        + "            \"enable\": true,\n" + "            \"children\": []\n" + "          },\n"
        + "          {\n" + "            \"nodeName\": \"popup_menu_operation_type_complete\",\n"
        + "            \"id\": \"3006\",\n" + "            \"order\": 1,\n"
        + "            \"extra\": \"\",\n" + "            \"visible\": true,\n"
        + "            \"enable\": true,\n" + "            \"children\": []\n" + "          },\n"
        + "          {\n" + "            \"nodeName\": \"popup_menu_operation_type_addto\",\n"
        + "            \"id\": \"3008\",\n" + "            \"order\": 1,\n"
        + "            \"extra\": \"\",\n" + "            \"visible\": true,\n"
        + "            \"enable\": true,\n" + "            \"children\": []\n" + "          },\n"
        + "          {\n" + "            \"nodeName\": \"popup_menu_operation_type_remove\",\n"
        + "            \"id\": \"3008\",\n" + "            \"order\": 1,\n"
        + "            \"extra\": \"\",\n" + "            \"visible\": true,\n"
        + "            \"enable\": true,\n" + "            \"children\": []\n" + "          },\n"
        + "          {\n" + "            \"nodeName\": \"popup_menu_operation_type_quote\",\n"
        + "            \"id\": \"3008\",\n" + "            \"order\": 1,\n"
        + "            \"extra\": \"\",\n" + "            \"visible\": true,\n"
        + "            \"enable\": true,\n" + "            \"children\": []\n" + "          },\n"
        + "        ]\n" + "      }\n" + "    }\n" + "  }\n" + "}";

    CommonTreeNodeBuilder.getInstance().build(configJson);
    List<String> nodeList = CommonTreeNodeBuilder.getInstance()
        .getChildNameListByParentNodeName("popup_menu_operation_type");

    // One entity per child node. The highlight, favorite and complete updaters may overwrite
    // operationName and iconId afterwards.
    for (String nodeName : nodeList) {
      MenuOperationEntity entity = new MenuOperationEntity();
      entity.operationType = nodeName;
      entity.operationName =
          PopupMenuOperationTypeConfig.getPopupMenuOperationTypeName(entity.operationType);
      entity.iconId = PopupMenuOperationTypeConfig.getPopupMenuOperationTypeIconId(entity.operationType);

      mMenuOperationEntityList.add(entity);
    }

    Log.v(TAG, "initPopupMenuOperationList: mMenuOperationEntityList=" + mMenuOperationEntityList);
  }

  /**
   * Dispatches on the operationType string; a type with no case falls to default. The popup is
   * dismissed after every click, which also clears the text selection through the dismiss listener
   * set in init().
   */
  private void handlePopupMenuOperationItemClicked(MenuOperationEntity popupMenuItemEntity) {
    switch (popupMenuItemEntity.operationType) {
      case "popup_menu_operation_type_copy":
        handlePopupMenuCopy();
        break;
      case "popup_menu_operation_type_edit":
        handlePopupMenuEdit();
        break;
      case "popup_menu_operation_type_insert":
        handlePopupMenuInsert();
        break;
      case "popup_menu_operation_type_highlight":
        handlePopupMenuHighlight();
        break;
      case "popup_menu_operation_type_favorite":
        handlePopupMenuFavorite();
        break;
      case "popup_menu_operation_type_send":
        handlePopupMenuSend();
        break;
      case "popup_menu_operation_type_search_default":
        handlePopupMenuSearchDefault();
        break;
      case "popup_menu_operation_type_search_more":
        handlePopupMenuSearchMore();
        break;
      case "popup_menu_operation_type_complete":
        handlePopupMenuComplete();
        break;
      case "popup_menu_operation_type_subitem":
        handlePopupMenuSubitem();
        break;
      case "popup_menu_operation_type_addto":
        handlePopupMenuAddto();
        break;
      case "popup_menu_operation_type_remove":
        handlePopupMenuRemove();
        break;
      case "popup_menu_operation_type_delete":
        handlePopupMenuDelete();
        break;
      default:
        break;
    }

    mPopupWindow.dismiss();
  }

  /**
   * Builds one RecyclerView grid per page and gives each the whole list plus its page index and
   * the page size. Example: 10 items give ceil(10 / 8) = 2 pages and min(10, 4) = 4 columns, while
   * 3 items give one page of 3 columns. With 0 items no page is created, so a zero span count
   * never reaches GridLayoutManager.
   */
  private void initRecyclerView(View contentView) {
    LayoutInflater inflater = LayoutInflater.from(contentView.getContext());
    List<View> viewList = new ArrayList<>();

    int count = mMenuOperationEntityList.size();
    int pageCount = (int) Math.ceil(count * 1f / MENU_OPERATION_PAGE_SIZE);
    int spanCount = (count > SPAN_COUNT_MENU_OPERATION ? SPAN_COUNT_MENU_OPERATION : count);

    for (int i = 0; i < pageCount; i++) {
      RecyclerView recyclerView = new RecyclerView(contentView.getContext());
      recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      // Every page uses the same span count, taken from the total, so a short last page still has
      // four columns.
      recyclerView.setLayoutManager(new GridLayoutManager(contentView.getContext(), spanCount));
      PopupMenuOperationItemAdapter adapter =
          new PopupMenuOperationItemAdapter(contentView.getContext(), mMenuOperationEntityList, i,
              MENU_OPERATION_PAGE_SIZE);

      adapter.setOnItemClickListener(new PopupMenuOperationItemAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(MenuOperationEntity popupMenuItemEntity) {
          handlePopupMenuOperationItemClicked(popupMenuItemEntity);
        }
      });

      recyclerView.setAdapter(adapter);
      // Nested scrolling is turned off for each page grid.
      recyclerView.setNestedScrollingEnabled(false);

      viewList.add(recyclerView);
    }

    // update popup-menu-container dimension
    int marginTopBottom = TRIANGLE_HEIGHT;
    int paddingLeftRight = (int) AppResUtils.getDimension(R.dimen.common_size_5);
    int nextIconWidth = (int) AppResUtils.getDimension(R.dimen.common_size_25);
    int itemWidth = (int) AppResUtils.getDimension(R.dimen.common_size_60);
    int itemHeight = (int) AppResUtils.getDimension(R.dimen.common_size_58);

    // update width / height
    int width;
    int matchWidth;
    int matchHeight;
    // Up to four items fit one row sized to the item count. Five or more use the full four-column
    // width and a two-row height, and that height also covers any later pages. Example: 6 items
    // give width 2·padding + 4·itemWidth and height 2·padding + 2·itemHeight + triangle height.
    if (count <= SPAN_COUNT_MENU_OPERATION) {
      width = paddingLeftRight * 2 + itemWidth * count;
      matchWidth = width;
      matchHeight = paddingLeftRight * 2 + itemHeight * 1 + marginTopBottom;
    } else {
      width = paddingLeftRight * 2 + itemWidth * SPAN_COUNT_MENU_OPERATION;
      matchWidth = width;
      matchHeight = paddingLeftRight * 2 + itemHeight * 2 + marginTopBottom;
    }

    // the view pager itself does not include the triangle height
    int viewPagerHeight = matchHeight - marginTopBottom;

    // widen the popup for the next-page icon when there is more than one page
    if (count > MENU_OPERATION_PAGE_SIZE) {
      // Only the window gains the next-icon width; the pager keeps the grid width, leaving the
      // icon an extra strip.
      matchWidth = width + nextIconWidth; // 包含 next-icon;

      ViewHelper.updateViewGone(mPopupMenuNextIcon, true);
    } else {
      ViewHelper.updateViewGone(mPopupMenuNextIcon, false);
    }

    // init link
    if (mHasLink) {
      // The link row and its gap stack with the menu, so they add to the window height but not to
      // the pager height computed above.
      matchHeight += (LINK_CONTAINER_HEIGHT + MARGIN_BETWEEN_LINK_AND_MENU);
    }

    // update popup-window dimension
    mPopupWindow.setWidth(matchWidth);
    // The window gets one more padding on top of matchHeight, and the link row is stretched to the
    // full window width.
    mPopupWindow.setHeight(matchHeight + paddingLeftRight);
    ViewHelper.updateViewWidth(mPopupLinkContainer, matchWidth);
    ViewHelper.setViewLayoutParams(mPopupMenuViewpager, width, viewPagerHeight);

    CategoryViewPagerAdapter menuSelectPagerAdapter =
        new CategoryViewPagerAdapter(viewList);
    mPopupMenuViewpager.setAdapter(menuSelectPagerAdapter);
  }

  /**
   * Fills the link row from the vertex's first URL, showing its name, or the raw URL when the name
   * is blank. Runs only when mHasLink is set and the vertex has URLs. Tapping the row opens the
   * search route for that URL and dismisses the popup.
   */
  private void initLinkDesc() {
    if (mHasLink && ObjectUtils.isNotEmpty(mLongClickedVertexWrapperEntity.vertexUrls)) {
      final PureVertexUrlEntity vertexUrlEntity = mLongClickedVertexWrapperEntity.vertexUrls.get(0);

      // update desc
      String desc = StringUtils.isBlank(vertexUrlEntity.urlName) ? vertexUrlEntity.url
          : vertexUrlEntity.urlName;
      mPopupLinkDesc.setText(desc);
      // setFlags replaces every paint flag, which drops anti-aliasing, so the next line turns it
      // back on.
      mPopupLinkDesc.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
      mPopupLinkDesc.getPaint().setAntiAlias(true);

      mPopupLinkContainer.setOnClickListener(view -> {
        // 从详情搜索词条
        goToVertexSearch(mLongClickedVertexWrapperEntity, vertexUrlEntity.url);

        dismiss();
      });
    }
  }

  /**
   * Navigates through ARouter to the search route, passing the vertex and the link as serializable
   * extras under these two keys.
   */
  private void goToVertexSearch(VertexWrapperEntity vertexWrapperEntity, String vertexLink) {
    // 从详情搜索词条，需要记录对应的顶点文字和链接
    ARouter.getInstance().build("/vertex/search")
        .withSerializable("data_vertex_wrapper_entity", vertexWrapperEntity)
        .withSerializable("data_vertex_link", vertexLink)
        .navigation();
  }

  /**
   * Moves the pager and updates the arrows together. A swipe reaches switchIcon through the page
   * listener instead.
   */
  private void showPage(int index) {
    mPopupMenuViewpager.setCurrentItem(index);
    switchIcon(index);
  }

  /**
   * Arrow state depends only on whether the index is 0, so pages 1, 2 and later all get the same
   * arrow state.
   */
  private void switchIcon(int index) {
    boolean onPrevious = (index == 0);

    ViewHelper.updateViewGone(mPopupMenuPreviousIcon, !onPrevious);
    ViewHelper.updateViewGone(mPopupMenuNextIcon, onPrevious);
  }

  /**
   * Lays out the triangle, menu container and link row in one of two stackings. With onTop true
   * the triangle is at the top, the menu sits below it at TRIANGLE_HEIGHT, and the link row sits
   * below the menu. With onTop false the link row comes first, the menu sits under it (or at zero
   * without a link), and the bottom triangle sits right under the menu.
   */
  private void switchTriangle(boolean onTop) {
    ViewHelper.updateViewGone(mPopupMenuTopTriangle, onTop);
    ViewHelper.updateViewGone(mPopupMenuBottomTriangle, !onTop);

    // update container margin-top
    int triangleMarginTop =
        (int) (onTop ? TRIANGLE_HEIGHT : mHasLink ?
            (LINK_CONTAINER_HEIGHT + MARGIN_BETWEEN_LINK_AND_MENU) :
            AppResUtils.getDimension(R.dimen.common_size_0));
    ViewHelper.updateMarginTop(mPopupMenuContainer, triangleMarginTop);

    // update bottom-triangle margin-top
    int containerHeight = ViewHelper.getHeight(mPopupMenuContainer);
    int triangleOffset = (int) (onTop ? AppResUtils.getDimension(R.dimen.common_size_0) :
        mHasLink ? (LINK_CONTAINER_HEIGHT + containerHeight + MARGIN_BETWEEN_LINK_AND_MENU) :
            containerHeight);
    ViewHelper.updateMarginTop(mPopupMenuBottomTriangle, triangleOffset);

    // update link container margin-top
    int linkTriangleOffset = (int) ((onTop && mHasLink) ?
        (TRIANGLE_HEIGHT + containerHeight + MARGIN_BETWEEN_LINK_AND_MENU) :
        AppResUtils.getDimension(R.dimen.common_size_0));
    ViewHelper.updateMarginTop(mPopupLinkContainer, linkTriangleOffset);
  }

  /**
   * Must be called before show(). It stores the anchor, builds the remove dialog, inflates the
   * layout, and wires the arrows, the pager listener and dismiss handling. The anchor's context is
   * cast to Activity for the window factory, so the anchor must live in an Activity.
   */
  public void init(View anchorView) {
    mAnchorView = anchorView;

    Context context = anchorView.getContext();

    initRemoveConfirmDialog(context);

    // The anchor's parent is passed only to resolve layout params. attachToRoot false keeps the
    // content out of that parent, since the popup window hosts it.
    View contentView = LayoutInflater.from(context).inflate(R.layout.layout_popup_menu,
        (ViewGroup) mAnchorView.getParent(), false);
    mPopupContentView = contentView;

    mPopupLinkContainer =
        (ConstraintLayout) contentView.findViewById(R.id.popup_link_container);
    mPopupLinkDesc = (TextView) contentView.findViewById(R.id.popup_link_desc);

    mPopupMenuContainer =
        (ConstraintLayout) contentView.findViewById(R.id.popup_menu_container);

    mPopupMenuTopTriangle =
        (ImageView) contentView.findViewById(R.id.popup_menu_top_triangle);
    mPopupMenuBottomTriangle =
        (ImageView) contentView.findViewById(R.id.popup_menu_bottom_triangle);

    mPopupMenuPreviousIcon =
        (ImageView) contentView.findViewById(R.id.popup_menu_previous_icon);
    // Both arrows start in the state given by false and return to it on every dismissal.
    // initRecyclerView then sets the next arrow for the current list.
    ViewHelper.updateViewGone(mPopupMenuPreviousIcon, false);

    mPopupMenuPreviousIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The arrows jump straight to page 0 or page 1 rather than stepping one page.
        showPage(0);
      }
    });
    mPopupMenuNextIcon = (ImageView) contentView.findViewById(R.id.popup_menu_next_icon);
    ViewHelper.updateViewGone(mPopupMenuNextIcon, false);
    mPopupMenuNextIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showPage(1);
      }
    });

    mPopupWindow = PopupWindowFactory.create((Activity) context, contentView);

    mPopupMenuViewpager =
        (ViewPager) contentView.findViewById(R.id.popup_menu_viewpager);
    // Swipes update the arrows through onPageSelected; the other two callbacks have empty bodies.
    mPopupMenuViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        switchIcon(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

    // On every dismissal the arrows are reset and the anchor's selection is cleared. That requires
    // the anchor to be a TextView using AwesomeLinkMovementMethod.
    mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        Log.i(TAG, "init onDismiss: ==");
        ViewHelper.updateViewGone(mPopupMenuPreviousIcon, false);
        ViewHelper.updateViewGone(mPopupMenuNextIcon, false);

        removeSelection((TextView) mAnchorView);
      }
    });
  }

  /**
   * A TextView with another movement method throws ClassCastException at the cast, and one with no
   * movement method fails on the removeSelection call.
   */
  private void removeSelection(TextView tvQuoteDesc) {
    AwesomeLinkMovementMethod awesomeLinkMovementMethod =
        (AwesomeLinkMovementMethod) tvQuoteDesc.getMovementMethod();

    awesomeLinkMovementMethod.removeSelection();
  }

  /**
   * Clears the anchor's selection without dismissing the popup.
   */
  public void removeSelection() {
    removeSelection((TextView) mAnchorView);
  }

  /**
   * Does nothing before init() or while the window is not showing. Otherwise dismissing runs the
   * listener set in init().
   */
  public void dismiss() {
    Log.v(TAG, "dismiss: ==");

    if (mPopupWindow != null) {
      Log.i(TAG, "dismiss: mPopupWindow.isShowing()=" + mPopupWindow.isShowing());

      if (mPopupWindow.isShowing()) {
        mPopupWindow.dismiss();
      }
    }
  }

  /**
   * Does nothing unless init() has run. The link check must come before sizing and the link text.
   * Each item updater looks its entry up by type, so a removal by one updater never shifts
   * another's index. The long-click area gives the first line's start and stop points relative to
   * the anchor.
   */
  public void show(final AwesomeClickSpan.LongClickArea longClickArea) {
    if (mPopupWindow != null && mAnchorView != null) {
      // add items according to operations
      initPopupMenuOperationList();

      // update visibility for items
      updatePopupLinkContainerVisibility();

      updatePopupMenuCopyItemVisibility();

      updatePopupMenuEditItemVisibility();

      updatePopupMenuInsertItemVisibility();

      updatePopupMenuHighlightItemVisibility();

      updatePopupMenuFavoriteItemVisibility();

      updatePopupMenuSendItemVisibility();

      updatePopupMenuCompleteItemVisibility();

      updatePopupMenuSearchDefaultItemVisibility();

      updatePopupMenuSearchMoreItemVisibility();

      updatePopupMenuAddtoItemVisibility();

      updatePopupMenuSubitemItemVisibility();

      updatePopupMenuRemoveItemVisibility();

      updatePopupMenuDeleteItemVisibility();

      updatePopupMenuQuoteItemVisibility();

      // Sizing runs after all pruning, because the page count, grid width and window height come
      // from the final list size.
      initRecyclerView(mPopupContentView);

      initLinkDesc();

      // Screen coordinates of the anchor. The area points are added to these to get screen
      // positions.
      int tvLeftX = ViewHelper.getLeftOnScreen(mAnchorView);
      int tvTopY = ViewHelper.getTopOnScreen(mAnchorView);

      Log.i(TAG, "show: tvLeftX=" + tvLeftX + " tvTopY=" + tvTopY);

      int padding = (int) AppResUtils.getDimension(R.dimen.common_size_3);
      // Screen x of the middle of the pressed text's first line: the anchor's left plus the
      // midpoint of the line's start and stop x. Example: anchor left 40, start 100 and stop 300
      // give 40 + 100 + 100 = 240.
      int areaCenterX = (tvLeftX + longClickArea.firstLineStartPoint.x + (longClickArea.firstLineStopPoint.x
          - longClickArea.firstLineStartPoint.x) / 2);
      int areaTopY = longClickArea.firstLineStartPoint.y;
      int areaBottomY = longClickArea.firstLineStopPoint.y;

      Log.v(TAG, "show: areaCenterX=" + areaCenterX);
      Log.v(TAG, "show: areaTopY=" + areaTopY + " areaBottomY=" + areaBottomY);

      // Placement is deferred with post on the anchor. The content width and container heights it
      // reads are taken at that later time, not right after sizing.
      mAnchorView.post(new Runnable() {
        @Override
        public void run() {
          int tvCenterX = ViewHelper.getCenterX(mAnchorView);

          Log.i(TAG, "show: tvCenterX=" + tvCenterX);

          // -- 左右不能超出屏幕范围
          int popupContentViewWidth = ViewHelper.getWidth(mPopupContentView);
          Log.w(TAG, "show: popupContentViewWidth=" + popupContentViewWidth);

          int screenWidth =
              DensityUtils.getDisplayWidth(AwesomeUtils.getTopActivityOrApp());

          int actualPopupContentViewCenterX = areaCenterX;
          int triangleOffsetCenterX;
          int offsetCenterX;

          LogUtils.iTag(TAG, " areaCenterX + popupContentViewWidth / 2 + MARGIN_RIGHT="
              + (areaCenterX + popupContentViewWidth / 2 + MARGIN_RIGHT));
          LogUtils.vTag(TAG, " areaCenterX - popupContentViewWidth / 2 - MARGIN_LEFT="
              + (areaCenterX - popupContentViewWidth / 2 - MARGIN_LEFT));

          // The popup is centred on the text unless that would cross the right edge less
          // MARGIN_RIGHT or the left edge plus MARGIN_LEFT; the right edge is checked first.
          // Example: screen 1080, popup 400, margins 30 and text centre 1000 give 1000 + 200 + 30
          // > 1080, so the centre becomes 1080 - 30 - 200 = 850.
          if (areaCenterX + popupContentViewWidth / 2 + MARGIN_RIGHT > screenWidth) {
            // 右边超出屏幕范围
            Log.e(TAG, "show: 00==");

            actualPopupContentViewCenterX =
                screenWidth - MARGIN_RIGHT - (popupContentViewWidth / 2);

            LogUtils.dTag(TAG,
                " actualPopupContentViewCenterX=" + actualPopupContentViewCenterX);
          } else if (areaCenterX - popupContentViewWidth / 2 - MARGIN_LEFT < 0) {
            // 左边超出屏幕范围
            Log.v(TAG, "show: 11==");

            actualPopupContentViewCenterX = MARGIN_LEFT + (popupContentViewWidth / 2);

            LogUtils.wTag(TAG,
                " actualPopupContentViewCenterX=" + actualPopupContentViewCenterX);
          }

          // 实际popup-contentView的中点位置
          Log.d(TAG, "show: actualPopupContentViewCenterX=" + actualPopupContentViewCenterX);

          // update top-triangle
          // 1.三角形相对正常popup-contentView的偏移位置
          triangleOffsetCenterX = areaCenterX - actualPopupContentViewCenterX;
          // Continuing the example, the triangle shifts 1000 - 850 = 150 px from the popup's
          // centre toward the text. offsetCenterX is the popup centre's distance from the anchor's
          // centre, and the window uses it as its x offset.
          Log.w(TAG, "show: triangleOffsetCenterX=" + triangleOffsetCenterX);

          // 2.实际popup-contentView相对anchor的偏移位置
          offsetCenterX = actualPopupContentViewCenterX - tvCenterX;
          Log.w(TAG, "show: offsetCenterX=" + offsetCenterX + " areaTopY=" + areaTopY);

          // -- 上下超出屏幕范围再展示
          // 实际popup-contentView的高度，需要包含App的状态栏和全局的内边距
          int statusBarHeight = StatusBarUtils.getStatusBarHeight(mAnchorView.getContext());
          // The toolbar allowance reuses the same dimension resource as the link-row height.
          int toolbarHeight = (int) AppResUtils.getDimension(R.dimen.common_size_44);
          int windowHeight = mPopupWindow.getHeight();

          Log.w(TAG, "show: statusBarHeight=" + statusBarHeight + " toolbarHeight=" + toolbarHeight
              + " windowHeight=" + windowHeight + " tvTopY=" + tvTopY);

          // Room needed above the text: status bar, toolbar, top margin, window height and anchor
          // gap, plus the link row when shown. containerHeight is the screen y of the first line,
          // tvTopY + areaTopY. Example: needing 600 px with the line at y 450 places the popup
          // below the text.
          int needHeight =
              statusBarHeight + toolbarHeight + MARGIN_TOP + windowHeight + MARGIN_BETWEEN_ANCHOR_AND_POPUP;

          if (mHasLink) {
            needHeight += (LINK_CONTAINER_HEIGHT + MARGIN_BETWEEN_LINK_AND_MENU);
          }

          int containerHeight = tvTopY + areaTopY;

          Log.w(TAG,
              "show: statusBarHeight + toolbarHeight + MARGIN_TOP + windowHeight + MARGIN_BETWEEN_ANCHOR_AND_POPUP="
                  + (statusBarHeight + toolbarHeight + MARGIN_TOP + windowHeight
                  + MARGIN_BETWEEN_ANCHOR_AND_POPUP));

          Log.v(TAG, "show: needHeight=" + needHeight + " containerHeight=" + containerHeight);

          // 超出屏幕范围再展示
          if (needHeight > containerHeight) {
            // Not enough room above, so the popup goes below the text, using the stacking with the
            // top triangle.
            switchTriangle(true);

            // update offset-y
            int characterHeight = ViewHelper.getHeight(mAnchorView);
            float textSize = ((TextView) mAnchorView).getTextSize();
            Log.i(TAG, "show: textSize=" + textSize);

            int heightOffset;
            // The area counts as a single line only when its height exactly equals the text size
            // in pixels; otherwise the line spacing extra is subtracted. Both branches start from
            // the area bottom minus the anchor height, plus the anchor's top and bottom padding.
            if (textSize == areaBottomY - areaTopY) {
              // 单行
              heightOffset = areaBottomY - characterHeight + mAnchorView.getPaddingTop()
                  + mAnchorView.getPaddingBottom();
            } else {
              float lineSpacingExtra = ((TextView) mAnchorView).getLineSpacingExtra();
              Log.e(TAG, "show: lineSpacingExtra=" + lineSpacingExtra);

              heightOffset =
                  ((int) (areaBottomY - characterHeight + mAnchorView.getPaddingTop()
                      + mAnchorView.getPaddingBottom() - lineSpacingExtra));
            }

            Log.v(TAG, "show: (areaBottomY - anchorViewHeight)="
                + (areaBottomY - characterHeight) + " (areaBottomY - areaTopY)=" + (areaBottomY
                - areaTopY));

            Log.w(TAG,
                "show: anchorViewHeight=" + characterHeight + " offsetY=" + heightOffset);
            // The anchor gap is added after the line adjustment, so the popup sits that far from
            // the text.
            heightOffset = heightOffset + MARGIN_BETWEEN_ANCHOR_AND_POPUP;

            mPopupWindow.showAnchored(mAnchorView, 2, 0, offsetCenterX,
                heightOffset);
          } else {
            // Enough room above: the bottom triangle stacking is used, and the y offset is the
            // first line's top less the anchor gap.
            switchTriangle(false);

            int offsetY = areaTopY - MARGIN_BETWEEN_ANCHOR_AND_POPUP;

            mPopupWindow.showAnchored(mAnchorView, 1, 0, offsetCenterX, offsetY);
          }

          // update triangle offset x
          ViewHelper.updateMarginLeft(mPopupMenuTopTriangle, triangleOffsetCenterX);
          ViewHelper.updateMarginLeft(mPopupMenuBottomTriangle, triangleOffsetCenterX);
        }
      });
    }
  }

}
