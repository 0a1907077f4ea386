/*
 * Holds the views and shared state for one chat message row, and drives the popup menus shown when
 * linked text in the row is clicked or long-pressed. Each holder creates two PopupMenu renderers
 * and two span builders. Long presses reach retryPrimaryRender or retrySecondaryRender from the
 * render callbacks. These check isStateInvalid every 50 ms and update a popup's operation list
 * only after eight delayed checks have all found the state valid. release resets link selections
 * and dismisses both popups.
 */
package app.chat.click;

import android.content.Context;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.event.TargetInfo;
import app.menu.operation.ui.PopupMenu;
import app.mind.text.compose.VertexSpanBuilder;
import app.rxutil.RxUtils;
import app.rxutil.task.Step;
import app.share.stub.e.EmptyShareModelA;
import app.text.span.LongClickSpan;
import app.text.span.LongPressLinkMovement;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.data.center.vertex.model.event.VertexEvent;
import com.selvotra.mind.module.home.adapter.CustomMessageListAdapter;
import com.selvotra.mind.module.menu.popup.model.entity.PopupMenuVertexWrapperEntity;

import com.alibaba.fastjson.JSON;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ChatMessageViewHolder {

    public static final String TAG = "i";

    public Context context;

    public int paddingPx;
    public int marginPx;

    public int widthPx;
    public int heightPx;

    public ConstraintLayout contentLayout;

    public ImageView avatarView;
    public TextView nameView;
    public TextView subtitleView;
    public TextView statusView;

    public TextView timeView;
    public ImageView iconView;
    public TextView titleView;
    public ImageView arrowView;

    public ConstraintLayout footerLayout;
    public TextView footerText;
    public ConstraintLayout bottomLayout;
    public TextView bottomText;

    public ConstraintLayout actionLayout;
    public TextView actionText;

    public float density;

    public PopupMenu primaryRenderer;
    public PopupMenu secondaryRenderer;

    public VertexSpanBuilder primarySpanHelper;
    public VertexSpanBuilder secondarySpanHelper;
    /**
     * isDestroyed and the adapter's showStatus flag together decide isStateInvalid; while either
     * is true, any pending popup update is dropped.
     */
    public boolean isDestroyed;
    /**
     * The address book listener treats this as a project session when VertexHelper recognizes it
     * as a project id.
     */
    public String sessionId;
    /**
     * Must be set before any click or render callback runs: isStateInvalid reads its showStatus,
     * and the posted payloads use its title.
     */
    public CustomMessageListAdapter listAdapter;
    public boolean isLoading;
    public boolean hasPendingRefresh;

    /**
     * Only the context, both renderers and both span builders are set here; the views, sessionId
     * and listAdapter stay null until assigned.
     */
    public ChatMessageViewHolder(Context context) {
        this.context = context;

        primaryRenderer = new PopupMenu();
        secondaryRenderer = new PopupMenu();

        primarySpanHelper = new VertexSpanBuilder.Factory(context).create();
        secondarySpanHelper = new VertexSpanBuilder.Factory(context).create();
    }

    public static class UnusedHolder {
    }

    /**
     * Posts a vertex-clicked event. Its payload names the adapter title as the source, the clicked
     * vertex and the parent vertex, with isNote taken from isSubitem. targetEntity may be null,
     * which is what the primary callback passes.
     */
    public static void showPopupMenu(ChatMessageViewHolder holder, VertexWrapperEntity sourceEntity, VertexWrapperEntity targetEntity, boolean isSubitem) {
        Objects.requireNonNull(holder);
        TargetInfo targetInfo = new EmptyShareModelA();
        targetInfo.target = VertexEvent.TARGET_VERTEX_COMMON;
        targetInfo.type = VertexEvent.TYPE_VERTEX_CLICKED;
        PopupMenuVertexWrapperEntity entity = new PopupMenuVertexWrapperEntity(holder.listAdapter.title, sourceEntity, targetEntity);
        entity.isNote = isSubitem;
        targetInfo.data = JSON.toJSONString(entity);
        EventBus.getDefault().post(targetInfo);
    }

    /**
     * Called from the secondary callback's long press. Each call with attemptCount under 8
     * schedules a re-check after 50 ms. If the state is valid it recurses with the next count; if
     * not, it clears the given renderer's link selection and stops. At count 8, about 400 ms after
     * the first call, a last valid check fills secondaryRenderer and rebuilds its operations for
     * the pressed area.
     */
    public final void retryPrimaryRender(VertexWrapperEntity sourceEntity, VertexWrapperEntity targetEntity, Spannable content, LongClickSpan.LongClickArea area, boolean isSubitemLocked, boolean isSubitem, PopupMenu renderer, int attemptCount) {
        boolean stateInvalid = isStateInvalid();
        hashCode();

        // Re-checks the state after a short delay until eight attempts have passed
        if (attemptCount < 8) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    isStateInvalid();
                    if (!isStateInvalid()) {
                        retryPrimaryRender(sourceEntity, targetEntity, content, area, isSubitemLocked, isSubitem, renderer, attemptCount + 1);
                    } else {
                        renderer.clearLinkSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else {
            isStateInvalid();
            if (!isStateInvalid()) {
                secondaryRenderer.vertexEntity = sourceEntity;
                secondaryRenderer.parentEntity = targetEntity;
                // The arguments move by one field here: the renderer's isSubitemLocked is set to
                // false, its isSubitem takes the isSubitemLocked argument, and its isNote takes
                // isSubitem.
                secondaryRenderer.isSubitemLocked = false;
                secondaryRenderer.isSubitem = isSubitemLocked;
                secondaryRenderer.isNote = isSubitem;
                secondaryRenderer.sourceId = listAdapter.title;
                secondaryRenderer.updateOperationList(area);
            } else {
                renderer.clearLinkSelection();
            }
        }
    }

    /**
     * Counterpart for the primary callback's long press, with the same 50 ms checks and eight-step
     * limit. At the end it sets primaryRenderer's vertex, marks the renderer subitem-locked and
     * rebuilds its operations, leaving its parent entity as it was.
     */
    public final void retrySecondaryRender(VertexWrapperEntity entity, Spannable content, LongClickSpan.LongClickArea area, PopupMenu renderer, int attemptCount) {
        boolean stateInvalid = isStateInvalid();

        // Re-checks the state after a short delay until eight attempts have passed
        if (attemptCount < 8) {
            RxUtils.runDelayed(new Step<Void>() {
                @Override
                public void execute() {
                    isStateInvalid();
                    if (!isStateInvalid()) {
                        retrySecondaryRender(entity, content, area, renderer, attemptCount + 1);
                    } else {
                        renderer.clearLinkSelection();
                    }
                }
            }, 50L, TimeUnit.MILLISECONDS);
        } else {
            isStateInvalid();
            if (!isStateInvalid()) {
                primaryRenderer.vertexEntity = entity;
                primaryRenderer.isSubitemLocked = true;
                primaryRenderer.sourceId = listAdapter.title;
                primaryRenderer.updateOperationList(area);
            } else {
                renderer.clearLinkSelection();
            }
        }
    }

    /**
     * The state is invalid when the holder is destroyed or the adapter's showStatus flag is set; a
     * null listAdapter makes this throw.
     */
    public final boolean isStateInvalid() {
        boolean isRendering = listAdapter.showStatus;
        hashCode();
        return isDestroyed || isRendering;
    }

    /**
     * Each of the three text views is reset only if it has been bound, since they stay null until
     * assigned; both popups are dismissed afterwards.
     */
    public void release() {
        if (nameView != null) {
            clearMovementMethod(nameView);
        }
        if (titleView != null) {
            clearMovementMethod(titleView);
        }
        if (statusView != null) {
            clearMovementMethod(statusView);
        }
        primaryRenderer.dismissPopup();
        secondaryRenderer.dismissPopup();
    }

    /**
     * Only a LongPressLinkMovement holds a selection to reset; any other movement method, or none,
     * is left as it is.
     */
    public final void clearMovementMethod(TextView view) {
        MovementMethod method = view.getMovementMethod();
        if (method instanceof LongPressLinkMovement) {
            LongPressLinkMovement movement = (LongPressLinkMovement) method;
            movement.resetSelection(movement.text);
        }
    }
}
