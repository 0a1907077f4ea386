/*
 * Shows a bottom link menu for the page currently loaded in the search web view. On click it reads
 * the title and URL, lazily creates the LinkMenuDialog held in the activity's mLinkMenuDialog
 * field, builds the dialog's views the first time, then fills the operation list from an inline
 * JSON config and shows the dialog. The dialog object and its views are reused across clicks; only
 * the link title, link URL, operation list and cancel-button constraint are refreshed each time
 * the dialog is shown.
 */
package vertex.search.listeners;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvotra.awesome.view.widget.textview.AwesomeHorizontalIconTextView;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;
import com.selvotra.utils.AwesomeUtils;
import com.selvotra.utils.ViewHelper;

import app.dialog.CustomDialog;
import app.link.dialog.LinkDialogClickListener;
import app.link.dialog.LinkMenuDialog;
import app.link.dialog.LinkMenuTips;
import app.link.dialog.LinkMenuSelectListener;
import app.util.text.StringHelper;
import app.util2.ResourceUtils;

import java.util.Iterator;

public class ShowBottomMenuClickListener implements View.OnClickListener {

    private final VertexSearchActivity activity;

    public ShowBottomMenuClickListener(VertexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VertexSearchActivity context = activity;
        // Title and URL are read before any dialog work, so they reflect the page at click time.
        String linkTitle = context.mTitle.getText().toString();
        String linkUrl = context.mWebView.getUrl();

        // The dialog is stored in activity.mLinkMenuDialog, and the rest of this method works through
        // that field.
        LinkMenuDialog savedDialog = context.mLinkMenuDialog;
        if (savedDialog == null) {
            // The dialog is bound to whatever AwesomeUtils.getTopActivity returns; if that context
            // is null, the view-building step below throws.
            savedDialog = new LinkMenuDialog(AwesomeUtils.getTopActivity(), new BottomMenuCallback(context));
            context.mLinkMenuDialog = savedDialog;
        }
        // Build the dialog and its views on first use
        if (savedDialog.dialog == null) {
            Context dialogContext = savedDialog.context;
            if (dialogContext == null) {
                // Fails with an explicit message instead of inflating with a null context.
                throw new RuntimeException(StringHelper.concatToString(new StringBuilder(), LinkMenuDialog.TAG,
                        " has not been initialized yet!"));
            }
            View contentView = View.inflate(dialogContext, LinkMenuDialog.layoutId, null);
            CustomDialog.Builder builder = new CustomDialog.Builder(savedDialog.context);
            // A bottom-anchored, edge-to-edge sheet with a 25% dim behind it.
            builder.gravity = Gravity.BOTTOM;
            builder.setMargins(0, 0, 0, 0);
                        builder.contentView = contentView;
            builder.dimAmount = 0.25F;
            savedDialog.dialog = builder.create();
            savedDialog.container = (ConstraintLayout) contentView.findViewById(R.id.bottom_menu_container);
            savedDialog.titleView = (TextView) contentView.findViewById(R.id.bottom_menu_title);
            savedDialog.titleView.setText(ResourceUtils.getString(R.string.bottom_search_menu_title));
            savedDialog.descView = (TextView) contentView.findViewById(R.id.bottom_menu_desc);
            savedDialog.descView.setTypeface(Typeface.DEFAULT_BOLD);
            savedDialog.descDivider = contentView.findViewById(R.id.horizontal_divider_under_menu_desc);
            savedDialog.operationContainer = (ConstraintLayout) contentView.findViewById(R.id.bottom_menu_operation_container);
            savedDialog.operationListView = (RecyclerView) contentView.findViewById(R.id.bottom_menu_operation_list);
            LinearLayoutManager manager = new LinearLayoutManager(savedDialog.context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            savedDialog.operationListView.setLayoutManager(manager);
            // The adapter is given the dialog's own operationList, the same list that is filled
            // before each show.
            savedDialog.adapter = new BottomMenuOperationItemAdapter(savedDialog.context, savedDialog.operationList);
            // Item clicks and cancel clicks are both routed back to the LinkMenuDialog through
            // these listeners.
            savedDialog.adapter.setOnItemClickListener(new LinkMenuSelectListener(savedDialog));
            savedDialog.operationListView.setAdapter(savedDialog.adapter);
            savedDialog.accessContainer = (AwesomeHorizontalIconTextView) contentView.findViewById(R.id.bottom_menu_operation_access_container);
            savedDialog.cancelButton = (TextView) contentView.findViewById(R.id.btn_bottom_menu_cancel);
            savedDialog.cancelButton.setTextColor(ResourceUtils.getColor(R.color.common_color_label_black));
            savedDialog.cancelButton.setOnClickListener(new LinkDialogClickListener(savedDialog));
        }
        LinkMenuDialog listener = context.mLinkMenuDialog;
        if (listener != null) {
            // The link fields are updated on every click, even when the dialog is already showing
            // and nothing else changes.
            listener.linkTitle = linkTitle;
            listener.linkUrl = linkUrl;
            Dialog dialog = listener.dialog;
            // Nothing is rebuilt or shown while the dialog is visible, which avoids a second show
            // on top of it.
            if (dialog != null && !dialog.isShowing()) {
                // StringHelper.clearAndIterate receives the dialog's operationList, an inline JSON
                // config and the root node name; the returned iterator yields the operation-type
                // strings that the loop below turns into menu items.
                Iterator iterator = StringHelper.clearAndIterate(listener.operationList,
                        "{\n  \"code\": 200,\n  \"data\": {\n    \"message\": \"success\",\n    \"entity\": {\n      \"root\": {\n        \"nodeName\": \"bottom_link_menu_operation_type\",\n        \"id\": \"2968\",\n        \"order\": 1,\n        \"extra\": \"\",\n        \"visible\": true,\n        \"enable\": true,\n        \"children\": [\n          {\n            \"nodeName\": \"bottom_link_menu_operation_type_copy\",\n            \"id\": \"3001\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n          {\n            \"nodeName\": \"bottom_link_menu_operation_type_set\",\n            \"id\": \"3002\",\n            \"order\": 1,\n            \"extra\": \"\",\n            \"visible\": true,\n            \"enable\": true,\n            \"children\": []\n          },\n        ]\n      }\n    }\n  }\n}",
                        "bottom_link_menu_operation_type");
                while (iterator.hasNext()) {
                    String operationType = (String) iterator.next();
                    MenuOperationEntity entity = new MenuOperationEntity();
                    entity.operationType = operationType;
                    // Name and icon come from LinkMenuTips lookups by type; a type with no icon
                    // entry gets icon id 0 instead of failing while unboxing null.
                    entity.operationName = LinkMenuTips.tipsByType.get(operationType);
                    Integer iconId = LinkMenuTips.iconsByType.get(operationType);
                    entity.iconId = iconId == null ? 0 : iconId.intValue();
                    listener.operationList.add(entity);
                }
                StringHelper.newBuilder("initBottomLinkMenuOperationList: mMenuOperationEntityList=")
                        .append(listener.operationList).toString();
                // Title, description, its divider and the access row are hidden, leaving only the
                // operation list and the cancel button.
                ViewHelper.setVisible(listener.titleView, false);
                ViewHelper.setVisible(listener.descView, false);
                ViewHelper.setVisible(listener.descDivider, false);
                ViewHelper.setVisible(listener.accessContainer, false);
                // Place the cancel button directly below the operation list
                ConstraintSet set = new ConstraintSet();
                set.clone(listener.container);
                int cancelId = listener.cancelButton.getId();
                int operationContainerId = listener.operationContainer.getId();
                int margin = (int) ResourceUtils.getDimension(R.dimen.common_size_10);
                // The existing top constraint is cleared first so the cancel button's top has a
                // single anchor: the operation container's bottom, offset by the common_size_10
                // dimension.
                set.clear(cancelId, ConstraintSet.TOP);
                set.connect(cancelId, ConstraintSet.TOP, operationContainerId, ConstraintSet.BOTTOM, margin);
                set.applyTo(listener.container);
                // The adapter is refreshed after the list is filled so the shown items match this
                // click's operations.
                listener.adapter.replaceItems(listener.operationList);
                listener.dialog.show();
            }
        }
    }
}
