/*
 * Turns a tapped popup menu operation, keyed by its operationType string, into an action on the
 * presenter's current vertex. Most operations wrap sourceId, the vertex and sometimes parentEntity
 * in a PopupMenuVertexWrapperEntity and post it as a JSON-serialized OperationEvent on the default
 * EventBus. Copy and send also show a success toast, remove calls presenter.postVertexEvent, and
 * addto, delete, quote and unknown types do nothing. Every branch then falls through to dismissing
 * the popup window. The state is read from the PopupMenu only when the click arrives, so it must
 * be filled in by then.
 */
package app.menu.operation.ui;

import com.alibaba.fastjson.JSON;
import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.mind.module.menu.popup.adapter.PopupMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.popup.model.event.PopupMenuEvent;

import app.event.TargetInfo;
import app.menu.operation.event.OperationEvent;
import app.ui.tip.ToastUtils;
import app.util2.ClipboardUtils;
import app.util2.ResourceUtils;
import app.vertex.cache.VertexHelper;

import org.greenrobot.eventbus.EventBus;

public class OperationClickListener implements PopupMenuOperationItemAdapter.OnItemClickListener {
    /**
     * Shared owner whose vertexEntity, parentEntity, sourceId, isSubitem, isNote, anchorView and
     * popupWindow are all read on each click.
     */
    public final PopupMenu presenter;

    public OperationClickListener(PopupMenu presenter) {
        this.presenter = presenter;
    }

    // Copies the popup's subitem/note state onto the wrapper and posts it as an operation event.
    private void postEvent(int type, PopupMenuVertexWrapperEntity wrapper) {
        TargetInfo event = new OperationEvent();
        event.target = PopupMenuEvent.TARGET_POPUP_MENU_COMMON;
        event.type = type;
        // The flags go onto the wrapper before serialization so they travel inside the JSON
        // payload; setting them after toJSONString would leave them out of the event.
        wrapper.isSubitem = presenter.isSubitem;
        wrapper.isNote = presenter.isNote;
        // The data is a JSON string, not the wrapper object, so subscribers must parse it back,
        // and later changes to the wrapper do not reach the posted event.
        event.data = JSON.toJSONString(wrapper);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onItemClick(MenuOperationEntity menuOperationEntity) {
        PopupMenu presenter = this.presenter;
        String operationType = menuOperationEntity.operationType;
        // A switch on a String throws NullPointerException for a null operationType, which would
        // also skip the dismissal at the end.
        switch (operationType) {
            case "popup_menu_operation_type_edit": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                // Edit, insert, forward and most other branches pass presenter.parentEntity. Send and the
                // three search types use the two-argument wrapper without it.
                postEvent(PopupMenuEvent.TYPE_POPUP_MENU_EDIT_REQUEST, new PopupMenuVertexWrapperEntity(presenter.sourceId, vertexEntity, presenter.parentEntity));
                break;
            }
            case "popup_menu_operation_type_send": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                postEvent(PopupMenuEvent.TYPE_POPUP_MENU_SEND_REQUEST, new PopupMenuVertexWrapperEntity(presenter.sourceId, vertexEntity));
                // The success toast is shown right after post returns, regardless of whether any
                // subscriber handled the send.
                String tipContent = ResourceUtils.getString2(R.string.tips_send_success);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tipContent);
                break;
            }
            case "popup_menu_operation_type_insert": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                postEvent(PopupMenuEvent.TYPE_POPUP_MENU_INSERT_REQUEST, new PopupMenuVertexWrapperEntity(presenter.sourceId, vertexEntity, presenter.parentEntity));
                break;
            }
            case "popup_menu_operation_type_addto": {
                // Addto has no action here; the click only closes the popup.
                break;
            }
            case "popup_menu_operation_type_forward": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                // Forward, note_add, question, follow, today, note_manage and link_add post
                // literal numeric type codes instead of PopupMenuEvent constants, so subscribers
                // must match these exact values.
                postEvent(73937, new PopupMenuVertexWrapperEntity(presenter.sourceId, vertexEntity, presenter.parentEntity));
                break;
            }
            case "popup_menu_operation_type_remove": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                // Remove posts no OperationEvent and shows no confirm dialog; it calls the same
                // presenter.postVertexEvent that ActionCallback.onConfirm calls after
                // confirmation.
                presenter.postVertexEvent(vertexEntity);
                break;
            }
            case "popup_menu_operation_type_copy": {
                // The copied text is the vertex name passed through VertexHelper.cleanName with
                // both flags true, not the raw name.
                String name = VertexHelper.cleanName(presenter.vertexEntity.name, true, true);
                // The clipboard needs a Context, taken from anchorView, so anchorView must be set
                // when copy is tapped.
                ClipboardUtils.setText(presenter.anchorView.getContext(), name);
                String tipContent = ResourceUtils.getString2(R.string.tips_copy_vertex_success);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tipContent);
                break;
            }
            case "popup_menu_operation_type_subitem": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                // Subitem, note_manage and link_add wrap the result of VertexHelper.cloneVertex
                // rather than the presenter's vertex object itself.
                postEvent(PopupMenuEvent.TYPE_POPUP_MENU_SUBITEM_REQUEST, new PopupMenuVertexWrapperEntity(presenter.sourceId, VertexHelper.cloneVertex(vertexEntity), presenter.parentEntity));
                break;
            }
            case "popup_menu_operation_type_search": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                postEvent(PopupMenuEvent.TYPE_POPUP_MENU_SEARCH_REQUEST, new PopupMenuVertexWrapperEntity(presenter.sourceId, vertexEntity));
                break;
            }
            case "popup_menu_operation_type_search_default": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                postEvent(PopupMenuEvent.TYPE_POPUP_MENU_SEARCH_DEFAULT_REQUEST, new PopupMenuVertexWrapperEntity(presenter.sourceId, vertexEntity));
                break;
            }
            case "popup_menu_operation_type_search_more": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                postEvent(PopupMenuEvent.TYPE_POPUP_MENU_SEARCH_MORE_REQUEST, new PopupMenuVertexWrapperEntity(presenter.sourceId, vertexEntity));
                break;
            }
            case "popup_menu_operation_type_highlight": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                postEvent(PopupMenuEvent.TYPE_POPUP_MENU_HIGHLIGHT_REQUEST, new PopupMenuVertexWrapperEntity(presenter.sourceId, vertexEntity, presenter.parentEntity));
                break;
            }
            case "popup_menu_operation_type_note_add": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                postEvent(73969, new PopupMenuVertexWrapperEntity(presenter.sourceId, vertexEntity, presenter.parentEntity));
                break;
            }
            case "popup_menu_operation_type_complete": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                postEvent(PopupMenuEvent.TYPE_POPUP_MENU_COMPLETE_REQUEST, new PopupMenuVertexWrapperEntity(presenter.sourceId, vertexEntity, presenter.parentEntity));
                break;
            }
            case "popup_menu_operation_type_favorite": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                postEvent(PopupMenuEvent.TYPE_POPUP_MENU_FAVORITE_REQUEST, new PopupMenuVertexWrapperEntity(presenter.sourceId, vertexEntity, presenter.parentEntity));
                break;
            }
            case "popup_menu_operation_type_note_manage": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                postEvent(73985, new PopupMenuVertexWrapperEntity(presenter.sourceId, VertexHelper.cloneVertex(vertexEntity), presenter.parentEntity));
                break;
            }
            case "popup_menu_operation_type_question": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                postEvent(73953, new PopupMenuVertexWrapperEntity(presenter.sourceId, vertexEntity, presenter.parentEntity));
                break;
            }
            case "popup_menu_operation_type_follow": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                postEvent(74001, new PopupMenuVertexWrapperEntity(presenter.sourceId, vertexEntity, presenter.parentEntity));
                break;
            }
            case "popup_menu_operation_type_today": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                postEvent(74017, new PopupMenuVertexWrapperEntity(presenter.sourceId, vertexEntity, presenter.parentEntity));
                break;
            }
            case "popup_menu_operation_type_link_add": {
                VertexWrapperEntity vertexEntity = presenter.vertexEntity;
                postEvent(74033, new PopupMenuVertexWrapperEntity(presenter.sourceId, VertexHelper.cloneVertex(vertexEntity), presenter.parentEntity));
                break;
            }
            case "popup_menu_operation_type_delete": {
                // Delete and quote, like addto, only reach the dismissal below.
                break;
            }
            case "popup_menu_operation_type_quote": {
                break;
            }
            default:
                // Operation types not listed above do nothing except close the popup.
                break;
        }
        // Dismissal runs after every branch, so toasts and posted events are issued while the
        // popup is still showing.
        presenter.popupWindow.dismiss();
    }
}
