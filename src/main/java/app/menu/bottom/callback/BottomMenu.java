/*
 * Builds a bottom-sheet menu of operations for one vertex and routes each tapped operation to an
 * event, a dialog, a clipboard copy or a navigation. showDialog has to run first: it inflates the
 * layout once, wires the adapter, the access row and the cancel button, and keeps the views in
 * fields, but it never shows the sheet. updateAndShow then rebuilds operationEntities from a list
 * of type strings, drops or retitles entries according to the vertex and the restricted flag,
 * places the cancel button, and shows the dialog. The fields vertex, copyText and restricted are
 * read by both the filters and the click handlers, so callers set them before updateAndShow.
 */
package app.menu.bottom.callback;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.selvotra.awesome.font.utils.FontUtils;
import com.selvotra.awesome.view.widget.textview.AwesomeHorizontalIconTextView;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.ViewHelper;

import app.dialog.CustomDialog;
import app.event.TargetInfo;
import app.menu.event.MenuEvent;
import app.menu.operation.event.OperationEvent;
import com.alibaba.android.arouter.launcher.ARouter;
import app.text.click.HorizontalIconClickListener;
import app.ui.confirmdialog.ConfirmDialog;
import app.ui.confirmdialog.RemoveConfirmDialog;
import app.ui.tip.ToastUtils;
import app.util2.CollectionUtils;
import app.util.text.StringHelper;
import app.util2.ClipboardUtils;
import app.util2.ResourceUtils;
import app.util2.StringUtils;
import app.vertex.cache.FavoriteChainLabels;
import app.vertex.cache.VertexHelper;
import app.vertex.dialog.BottomDeleteDialog;
import share.dialog.BottomShareDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BottomMenu {
  public static final String TAG = "c";
  public static final int defaultLayoutId = R.layout.layout_bottom_menu;
  /**
   * When non-null, the cancel button hands control to this listener instead of dismissing the
   * sheet itself.
   */
  public CancelListener cancelListener;
  public Context context;
  public CustomDialog dialog;
  public ConstraintLayout container;
  public TextView titleView;
  public TextView descView;
  public RecyclerView operationList;
  public TextView cancelButton;
  public ConstraintLayout operationContainer;
  public BottomMenuOperationItemAdapter operationAdapter;
  /**
   * One list shared by the adapter, which receives it in showDialog, and by updateAndShow, which
   * refills and filters it before passing it to replaceItems.
   */
  public List<MenuOperationEntity> operationEntities = new ArrayList<>();
  /**
   * The vertex the menu acts on. The visibility rules read it, and the click handlers serialize it
   * to JSON or pass it to navigation.
   */
  public VertexWrapperEntity vertex;
  public ConfirmDialog confirmDialog;
  /**
   * Created in showDialog and reused by the disband case, which does nothing while this is null.
   */
  public RemoveConfirmDialog disbandDialog;
  public BottomShareDialog shareDialog;
  public BottomDeleteDialog vertexDeleteDialog;
  /**
   * Source text for the copy operation. The copy handler calls replaceAll on it, so it must be
   * non-null before a copy tap.
   */
  public String copyText;
  public AwesomeHorizontalIconTextView accessContainer;
  /**
   * When true, the batch, follow, report and disband entries are removed in updateAndShow.
   */
  public boolean restricted;

  /**
   * Only stores its arguments. No view exists until showDialog runs.
   */
  public BottomMenu(Context context, CancelListener cancelListener) {
    this.context = context;
    this.cancelListener = cancelListener;
  }

  /**
   * Does nothing if the dialog was never built or is already hidden, so handlers can call it
   * without checking.
   */
  public void dismissDialog() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  /**
   * Linear scan that returns the index of the first entry whose operationType equals the given
   * type, or -1. If the list check or the type check fails, the loop is skipped and -1 comes back.
   * Example: for [copy, batch, follow] and the type for batch, it returns 1; for the share type it
   * returns -1. Only the first match is found, so a duplicate type would leave later copies in the
   * list.
   */
  public final int findOperationIndex(List<MenuOperationEntity> entityList,
    String operationType) {
      if (CollectionUtils.Companion.isNotEmpty(entityList) && !StringUtils.isEmpty(operationType)) {
        for (int i = 0; i < entityList.size(); i++) {
          MenuOperationEntity item = entityList.get(i);
          if (operationType.equals(item.operationType)) {
            return i;
          }
        }
      }
      return -1;
  }

  /**
   * Builds everything only while dialog is null, so later calls are no-ops and keep the first
   * layout. It throws a RuntimeException when context is null and never calls dialog.show(); that
   * happens in updateAndShow.
   */
  public void showDialog(int layoutId) {
    if (dialog == null) {
      if (context == null) {
        throw new RuntimeException(TAG + " has not been initialized yet!");
      } else {
        // The disband confirmation is built up front with a callback that holds this menu, so the
        // disband case only has to set its texts and show it.
        disbandDialog = new RemoveConfirmDialog(context, new MenuCancelCallback(this));
        disbandDialog.showDialog(0);
      }
      // A layoutId of 0 selects the default bottom-menu layout.
      layoutId = layoutId == 0 ? defaultLayoutId : layoutId;
      View menuView = View.inflate(context, layoutId, null);

      // Bottom gravity, full width, zero margins and a light dim make the dialog sit as a sheet
      // along the bottom edge.
      CustomDialog.Builder dialogBuilder = new CustomDialog.Builder(context);
      dialogBuilder.gravity = Gravity.BOTTOM;
      dialogBuilder.setMargins(0, 0, 0, 0);
      dialogBuilder.fullWidth = true;
      dialogBuilder.contentView = menuView;
      dialogBuilder.dimAmount = .25f;
      // Assigning the field here is what makes the null guard above skip rebuilding on later
      // calls.
      dialog = dialogBuilder.create();

      container = menuView.findViewById(R.id.bottom_menu_container);
      titleView = menuView.findViewById(R.id.bottom_menu_title);
      descView = menuView.findViewById(R.id.bottom_menu_desc);
      descView.setTypeface(Typeface.DEFAULT_BOLD);
      operationContainer = menuView.findViewById(R.id.bottom_menu_operation_container);
      operationList = menuView.findViewById(R.id.bottom_menu_operation_list);
      LinearLayoutManager layoutManager = new LinearLayoutManager(context);
      // A horizontal manager lays the operation entries out in a single row.
      layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      operationList.setLayoutManager(layoutManager);
      // The adapter is given the shared operationEntities list, so its items are whatever
      // updateAndShow later leaves in that list.
      operationAdapter = new BottomMenuOperationItemAdapter(context, operationEntities);
      operationAdapter.setOnItemClickListener(new BottomMenuOperationItemAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(MenuOperationEntity entity) {
          // The type must be non-null, because a switch on a null String throws
          // NullPointerException. Unknown types fall to default and only dismiss the sheet.
          String operationType = entity.operationType;
          switch (operationType) {
            // Follow only posts an event with the vertex as JSON. Whether the next menu shows the
            // follow or unfollow title is decided in updateAndShow from isInLocalIndex.
            case "bottom_menu_operation_type_follow": {
              TargetInfo event = new MenuEvent();
              event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
              event.type = 77969;
              event.data = JSON.toJSONString(vertex);
              EventBus.getDefault().post(event);
              break;
            }
            case "bottom_menu_operation_type_copy":
              // Spaces are removed before VertexHelper.cleanName runs on the text. For example, "a
              // b c" becomes "abc" before cleaning, and the cleaned result goes to the clipboard.
              String edgeText = copyText.replaceAll(String.valueOf(' '), "");
              edgeText = VertexHelper.cleanName(edgeText, true, true);
              ClipboardUtils.setText(context, edgeText);

              String copySuccessTips = ResourceUtils.getString(R.string.tips_copy_edge_success);
              ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, copySuccessTips);
              break;
            case "bottom_menu_operation_type_batch": {
              TargetInfo event = new MenuEvent();
              event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
              event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_BATCH_OPERATION_REQUEST;
              event.data = JSON.toJSONString(vertex);
              EventBus.getDefault().post(event);
              break;
            }
            case "bottom_menu_operation_type_forward": {
              TargetInfo event = new MenuEvent();
              event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
              event.type = 77953;
              event.data = JSON.toJSONString(vertex);
              EventBus.getDefault().post(event);
              break;
            }
            // Send posts an OperationEvent aimed at the popup-menu target, with the vertex wrapped
            // under a fixed tag. The success toast appears right after posting and does not wait
            // for any result.
            case "bottom_menu_operation_type_send": {
              TargetInfo event = new OperationEvent();
              event.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
              event.type = PopupMenuEvent.TYPE_POPUP_MENU_SEND_REQUEST;
              event.data = JSON.toJSONString(new PopupMenuVertexWrapperEntity("tag_home_activity", vertex));
              EventBus.getDefault().post(event);

              String sendSuccessTips = ResourceUtils.getString(R.string.tips_send_success);
              ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, sendSuccessTips);
              break;
            }
            // Delete opens one of three dialogs. If the vertex is owned and shared, it opens the
            // share dialog in its init state. Otherwise, if the vertex has children, it opens the
            // delete dialog and shows its inner dialog when that isn't already showing. In every
            // other case it opens a plain confirmation through showConfirmDialog.
            case "bottom_menu_operation_type_delete":
              boolean delete = VertexHelper.isOwnedAndShared(vertex);
              if (delete) {
                shareDialog = new BottomShareDialog(AwesomeUtils.getCurrentActivity());
                shareDialog.show(0);
                if (shareDialog != null) {
                  shareDialog.vertex = vertex;
                  shareDialog.setState("bottom_share_state_init");
                }
              } else if (VertexHelper.hasChildIdList(vertex)) {
                vertexDeleteDialog = new BottomDeleteDialog(AwesomeUtils.getCurrentActivity());
                vertexDeleteDialog.show(0);
                if (vertexDeleteDialog != null) {
                  vertexDeleteDialog.vertex = vertex;
                  // This local variable hides the menu's own dialog field, so the check and show
                  // act on the delete dialog's inner dialog.
                  Dialog dialog = vertexDeleteDialog.dialog;
                  if (dialog != null && !dialog.isShowing()) {
                    vertexDeleteDialog.dialog.show();
                  }
                }
              } else {
                showConfirmDialog("bottom_menu_operation_type_delete");
              }
              break;
            case "bottom_menu_operation_type_report": {
              TargetInfo event = new MenuEvent();
              event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
              event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_REPORT_REQUEST;
              event.data = JSON.toJSONString(vertex);
              EventBus.getDefault().post(event);
              break;
            }
            // Quote only shows a toast. No event is posted.
            case "bottom_menu_operation_type_quote":
              String tips = ResourceUtils.getString(R.string.tips_has_not_implemented_yet);
              ToastUtils.showToast(tips);
              break;
            // Share navigates to the share route and passes the vertex as a serializable extra.
            case "bottom_menu_operation_type_share":
              ARouter.getInstance()
                      .build("/vertex/share")
                      .withSerializable("data_vertex_wrapper_entity", vertex)
                      .navigation();
              break;
            // The title depends on two flags. Project groups, and vertices that are not owned and
            // shared, get the plain disband title; any other vertex gets the share-specific title.
            // Example: owned and shared but not a project group gives
            // disband_confirm_title_when_share.
            case "bottom_menu_operation_type_disband":
              if (disbandDialog != null) {
                boolean merge = VertexHelper.isOwnedAndShared(vertex);
                boolean isProjectGroup = VertexHelper.isProjectGroup(vertex);

                int titleId = isProjectGroup || !merge ?
                    R.string.disband_edge_confirm_title :
                    R.string.disband_confirm_title_when_share;
                String disbandConfirmTitle = ResourceUtils.getString(titleId);
                String cancelButtonTitle = ResourceUtils.getString(R.string.tips_cancel);
                String disbandButtonTitle = ResourceUtils.getString(R.string.tips_disband);
                ConfirmDialog titledDialog = disbandDialog;
                titledDialog.titleTypeface = Typeface.DEFAULT_BOLD;
                titledDialog.showWithText(disbandConfirmTitle, cancelButtonTitle, disbandButtonTitle);
              }
              break;
            case "bottom_menu_operation_type_clear":
              showConfirmDialog("bottom_menu_operation_type_clear");
              break;
            default:
              break;
          }

          // Runs after every case, default included, so the sheet closes even when the tap has
          // just opened another dialog.
          dismissDialog();
        }
      });
      operationList.setAdapter(operationAdapter);
      // access
      accessContainer = menuView.findViewById(R.id.bottom_menu_operation_access_container);
      int iconId = R.drawable.operate_access_black;
      String text = ResourceUtils.getString(R.string.tips_operate_access);
      // Inflates the icon-text layout into the access container and attaches it, then looks up its
      // root, icon and text children by id and stores them on the container.
      LayoutInflater.from(accessContainer.getContext())
          .inflate(com.selvotra.awesome.view.widget.R.layout.layout_awesome_horizontal_icon_text_view, accessContainer, true);
      accessContainer.rootLayout = accessContainer.findViewById(com.selvotra.awesome.view.widget.R.id.ll_root);
      accessContainer.iconView = accessContainer.findViewById(com.selvotra.awesome.view.widget.R.id.iv_left_icon);
      accessContainer.textView = accessContainer.findViewById(com.selvotra.awesome.view.widget.R.id.tv_text_content);
      ViewHelper.setSize(accessContainer.rootLayout, accessContainer.layoutWidth, accessContainer.layoutHeight);
      accessContainer.iconView.setImageResource(iconId);
      accessContainer.textView.setText(text);
      accessContainer.rootLayout.setBackgroundResource(R.drawable.common_btn_bg_selector_white_corner_12);
      // icon
      int iconLeftMargin = (int) ResourceUtils.getDimension(R.dimen.common_size_16);
      // This cast requires the icon's parent in the inflated layout to be a FrameLayout; any other
      // parent throws ClassCastException.
      FrameLayout.LayoutParams iconMarginParams = (FrameLayout.LayoutParams) accessContainer.iconView.getLayoutParams();
      iconMarginParams.leftMargin = iconLeftMargin;
      accessContainer.iconView.setLayoutParams(iconMarginParams);
      int iconWidth = (int) ResourceUtils.getDimension(R.dimen.common_size_32);
      int iconHeight = (int) ResourceUtils.getDimension(R.dimen.common_size_32);
      // This fetches the same params object that was just given the margin, so the width and
      // height are added on top of the margin.
      ViewGroup.LayoutParams iconSizeParams = accessContainer.iconView.getLayoutParams();
      iconSizeParams.width = iconWidth;
      iconSizeParams.height = iconHeight;
      accessContainer.iconView.setLayoutParams(iconSizeParams);
      // text
      int textColor = accessContainer.getResources().getColor(R.color.common_color_label_black);
      accessContainer.textView.setTextColor(textColor);
      int textLeftMargin = (int) ResourceUtils.getDimension(R.dimen.common_size_64);
      FrameLayout.LayoutParams textMarginParams = (FrameLayout.LayoutParams) accessContainer.textView.getLayoutParams();
      textMarginParams.leftMargin = textLeftMargin;
      accessContainer.textView.setLayoutParams(textMarginParams);
      // A tap on the access row opens the authorization route for the vertex and then closes the
      // sheet.
      HorizontalIconClickListener.Callback clickCallback = new HorizontalIconClickListener.Callback() {
        @Override
        public void onRootClick(View root) {
          // The access row opens the list of people the vertex is shared with.
          ARouter.getInstance()
                  .build("/vertex/share/authorization")
                  .withSerializable("data_vertex_wrapper_entity", vertex)
                  .navigation();
          dismissDialog();
        }
      };
      accessContainer.rootLayout.setOnClickListener(new HorizontalIconClickListener(accessContainer, -1, clickCallback));
      // cancel
      cancelButton = menuView.findViewById(R.id.btn_bottom_menu_cancel);
      int cancelButtonColor = ResourceUtils.getColor(R.color.common_color_label_black);
      cancelButton.setTextColor(cancelButtonColor);
      // With a listener set, the listener decides what happens and this code does not dismiss.
      // Without one, the sheet simply closes.
      cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (cancelListener != null) {
            cancelListener.onCanceled();
          } else {
            dismissDialog();
          }
        }
      });
    }
  }

  @SuppressLint("NewApi")
  public void updateAndShow(String description, String title) {
    // Returns early when showDialog has not built the dialog yet, or when the dialog is already
    // showing, so a second call while the sheet is open adds no entries.
    if (dialog == null || dialog.isShowing()) {
      return;
    }
    // Each type string from this iterator becomes one entry. Its title and icon come from
    // MenuOperationResources. The filters below then remove entries by type, so the final list is
    // whatever survives every rule in order.
    Iterator<String> it = StringHelper.clearAndIterate(operationEntities,
      "{\n  \"code\": 200,\n  \"data\": {\n    \"message\": \"success\",\n    \"entity\": {\n      \"root\": {\n        \"nodeName\": \"bottom_menu_operation_type\",\n        \"id\": \"2001\",\n        \"order\": 1,\n        \"extra\": \"\",\n        \"visible\": true,\n        \"enable\": true,\n        \"children\": [\n          {\n            \"nodeName\": \"bottom_menu_operation_type_copy\",\n            \"id\": \"3001\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_batch\",\n            \"id\": \"3002\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_follow\",\n            \"id\": \"3011\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_forward\",\n            \"id\": \"3003\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_send\",\n            \"id\": \"3004\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_delete\",\n            \"id\": \"3005\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_quote\",\n            \"id\": \"3007\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_share\",\n            \"id\": \"3008\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_disband\",\n            \"id\": \"3009\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_clear\",\n            \"id\": \"3010\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_menu_operation_type_report\",\n            \"id\": \"3006\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n          }\n        ]\n      }\n    }\n  }\n}",
      "bottom_menu_operation_type");
    // A missing icon mapping becomes icon id 0. A missing title mapping leaves operationName null.
    while (it.hasNext()) {
      final String type = it.next();
      MenuOperationEntity entity = new MenuOperationEntity();
      entity.operationType = type;
      entity.operationName = MenuOperationResources.operationTitles.get(type);
      Integer value = MenuOperationResources.operationIcons.get(type);
      entity.iconId = value == null ? 0 : value;
      operationEntities.add(entity);
    }
    StringHelper.newStringBuilderOf("initBottomMenuOperationList: mMenuOperationEntityList=")
        .append(operationEntities)
        .toString();

    // A null description leaves the previous text in descView unchanged.
    if (description != null) {
      String noPatternDescription = VertexHelper.stripNamePattern(description);
      SpannableStringBuilder gridDescription = new SpannableStringBuilder(noPatternDescription);
      // For special names, the first character gets the icon typeface and the black label color.
      // setSpan over 0..1 throws IndexOutOfBoundsException if the stripped description is empty.
      if (VertexHelper.isSpecialName(vertex)) {
        TypefaceSpan iconSpan = new TypefaceSpan(FontUtils.getInstance().loadIconTypeface(context));
        gridDescription.setSpan(iconSpan, 0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(ResourceUtils.getColor(FavoriteChainLabels.blackColor));
        gridDescription.setSpan(blackSpan, 0, 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      descView.setText(gridDescription, TextView.BufferType.SPANNABLE);
    }
    // description
    boolean visible = !VertexHelper.isSpecialName(vertex);
    ViewHelper.setVisible(titleView, visible);
    int descMarginTopSize = visible ? R.dimen.common_size_4 : R.dimen.common_size_12;
    int topMargin = (int) ResourceUtils.getDimension(descMarginTopSize);
    ViewHelper.setTopMargin(descView, topMargin);
    // copy
    if (VertexHelper.isMarkedDeleteTest(vertex)) {
      String copyType = "bottom_menu_operation_type_copy";
      int copyIndex = findOperationIndex(operationEntities, copyType);
      if (copyIndex >= 0) {
        operationEntities.remove(copyIndex);
      }
    }

    StringHelper.newStringBuilderOf("updateBottomMenuCopyContainerVisibility: mMenuOperationEntityList=")
        .append(operationEntities)
        .toString();

    // batch
    boolean shared = VertexHelper.isWrapperSharedToOthers(vertex);
    boolean hasChildIdList = VertexHelper.hasChildIdList(vertex);
    boolean isProjectGroup = VertexHelper.isProjectGroup(vertex);
    // Batch is shown only when the vertex has children, is a project group or is not shared, and
    // the menu is not restricted. Example: children present, not a project group, shared gives
    // false, so the entry is removed.
    visible = hasChildIdList && (isProjectGroup || !shared) && !restricted;
    if (!visible) {
      String batchType = "bottom_menu_operation_type_batch";
      int batchIndex = findOperationIndex(operationEntities, batchType);
      if (batchIndex >= 0) {
        operationEntities.remove(batchIndex);
      }
    }

    StringHelper.newStringBuilderOf("updateBottomMenuBatchContainerVisibility: mMenuOperationEntityList=")
        .append(operationEntities)
        .toString();

    // follow
    boolean markedDelete = VertexHelper.isMarkedDeleteTest(vertex);
    boolean followed = VertexHelper.isInLocalIndex(vertex);
    // Follow is removed for marked-deleted vertices or when restricted. Otherwise its title and
    // icon switch to the unfollow form when the vertex is in the local index.
    visible = !markedDelete && !restricted;
    int followIndex = findOperationIndex(operationEntities, "bottom_menu_operation_type_follow");
    if (followIndex >= 0) {
      if (visible) {
        int followTitle = followed ?
            R.string.tips_operate_unfollow :
            R.string.tips_operate_follow;
        int followIconId = followed ? R.drawable.operate_colleciton_black_fill : R.drawable.operate_colleciton_black;
        MenuOperationEntity followEntity = operationEntities.get(followIndex);
        followEntity.operationName = ResourceUtils.getString(followTitle);
        followEntity.iconId = followIconId;
      } else {
        operationEntities.remove(followIndex);
      }
    }

    StringHelper.newStringBuilderOf("updateBottomMenuForwardContainerVisibility: mMenuOperationEntityList=")
        .append(operationEntities)
        .toString();

    // forward
    int forwardIndex = findOperationIndex(operationEntities, "bottom_menu_operation_type_forward");
    if (forwardIndex >= 0) {
      operationEntities.remove(forwardIndex);
    }

    StringHelper.newStringBuilderOf("updateBottomMenuForwardContainerVisibility: mMenuOperationEntityList=")
        .append(operationEntities)
        .toString();

    // send
    int sendIndex = findOperationIndex(operationEntities, "bottom_menu_operation_type_send");
    if (sendIndex >= 0) {
      operationEntities.remove(sendIndex);
    }

    StringHelper.newStringBuilderOf("updateBottomMenuSendContainerVisibility: mMenuOperationEntityList=")
        .append(operationEntities)
        .toString();

    // delete
    int deleteIndex = findOperationIndex(operationEntities, "bottom_menu_operation_type_delete");
    if (deleteIndex >= 0) {
      operationEntities.remove(deleteIndex);
    }

    StringHelper.newStringBuilderOf("updateBottomMenuDeleteContainerVisibility: mMenuOperationEntityList=")
        .append(operationEntities)
        .toString();
    // report
    boolean specialName = VertexHelper.isSpecialName(vertex);
    isProjectGroup = VertexHelper.isProjectGroup(vertex);
    // Report stays only for project groups that are not special names, and only when the menu is
    // not restricted.
    visible = isProjectGroup && !specialName && !restricted;
    if (!visible) {
      String reportType = "bottom_menu_operation_type_report";
      int reportIndex = findOperationIndex(operationEntities, reportType);
      if (reportIndex >= 0) {
        operationEntities.remove(reportIndex);
      }
    }

    StringHelper.newStringBuilderOf("updateBottomMenuReportContainerVisibility: mMenuOperationEntityList=")
        .append(operationEntities)
        .toString();

    // quote
    int quoteIndex = findOperationIndex(operationEntities, "bottom_menu_operation_type_quote");
    if (quoteIndex >= 0) {
      operationEntities.remove(quoteIndex);
    }

    StringHelper.newStringBuilderOf("updateBottomMenuQuoteContainerVisibility: mMenuOperationEntityList=")
        .append(operationEntities)
        .toString();

    // share
    int shareIndex = findOperationIndex(operationEntities, "bottom_menu_operation_type_share");
    if (shareIndex >= 0) {
      operationEntities.remove(shareIndex);
    }

    StringHelper.newStringBuilderOf("updateBottomMenuShareContainerVisibility: mMenuOperationEntityList=")
        .append(operationEntities)
        .toString();

    // disband
    boolean hasChildren = VertexHelper.hasChildIdList(vertex);
    shared = VertexHelper.isWrapperSharedToOthers(vertex);
    boolean isReserved = VertexHelper.isNameReserved(vertex);
    specialName = VertexHelper.isSpecialName(vertex);
    isProjectGroup = VertexHelper.isProjectGroup(vertex);
    // Disband needs children, no special name and no restriction. Beyond that, a project group
    // always qualifies, while any other vertex must be neither shared nor reserved. Example:
    // children present, not a project group, reserved gives false, so the entry is removed.
    boolean disbandVisible = hasChildren &&
      (isProjectGroup || !(shared || isReserved)) &&
      !specialName && !restricted;
    if (!disbandVisible) {
      String disbandType = "bottom_menu_operation_type_disband";
      int disbandIndex = findOperationIndex(operationEntities, disbandType);
      if (disbandIndex >= 0) {
        operationEntities.remove(disbandIndex);
      }
    }

    StringHelper.newStringBuilderOf("updateBottomMenuDisbandContainerVisibility: mMenuOperationEntityList=")
        .append(operationEntities)
        .toString();

    // clear
    int clearIndex = findOperationIndex(operationEntities, "bottom_menu_operation_type_clear");
    if (clearIndex >= 0) {
      operationEntities.remove(clearIndex);
    }

    StringHelper.newStringBuilderOf("updateBottomMenuClearContainerVisibility: mMenuOperationEntityList=")
        .append(operationEntities)
        .toString();

    // access
    visible = VertexHelper.isOwnedAndShared(vertex);
    ViewHelper.setVisible(accessContainer, visible);
    // cancel
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(container);
    int cancelButtonTopId = cancelButton.getId();
    int cancelTopTargetId = visible ? accessContainer.getId() : operationContainer.getId();
    int topSize = visible ? R.dimen.common_size_20 : R.dimen.common_size_10;
    topMargin = (int) ResourceUtils.getDimension(topSize);
    constraintSet.clear(cancelButtonTopId, ConstraintSet.TOP);
    constraintSet.connect(cancelButtonTopId, ConstraintSet.TOP, cancelTopTargetId, ConstraintSet.BOTTOM, topMargin);
    constraintSet.applyTo(container);

    // The adapter is refreshed with the filtered list before the dialog appears, so the first
    // frame already shows the final entries.
    operationAdapter.replaceItems(operationEntities);
    dialog.show();
  }

  /**
   * Builds a new ConfirmDialog on every call, with a callback bound to this menu and the operation
   * type. The clear type gets the clear title and button; every other type gets the delete texts.
   */
  public final void showConfirmDialog(String operationType) {
    confirmDialog = new ConfirmDialog<>(context, new MenuOperationCallback(this, operationType));
    confirmDialog.showDialog(0);
    if (confirmDialog != null) {
      int titleId = operationType.equals("bottom_menu_operation_type_clear") ?
          R.string.clear_history_single_confirm_title :
          R.string.delete_edge_confirm_title;
      String title = ResourceUtils.getString(titleId);
      String cancelTitle = ResourceUtils.getString(R.string.tips_cancel);
      int confirmTitleId = operationType.equals("bottom_menu_operation_type_clear") ?
          R.string.tips_clear :
          R.string.tips_delete;
      String confirmTitle = ResourceUtils.getString(confirmTitleId);
      confirmDialog.showWithText(title, cancelTitle, confirmTitle);
    }
  }

  /**
   * Lets the owner take over the cancel button; see the cancel click handler in showDialog.
   */
  public interface CancelListener {
    void onCanceled();
  }
}
