/*
 * Carries out the entry picked in a link row's operation popup. Copy puts the link's name and URL,
 * joined by one space, on the clipboard and shows a success toast. Edit and delete are forwarded
 * to the adapter with the link item captured at construction. Any other operation type is ignored.
 */
package app.vertex.detail.link.popup;

import app.ui.tip.ToastUtils;
import app.util2.ClipboardUtils;
import app.util2.ResourceUtils;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;
import com.selvotra.mind.module.menu.popup.adapter.PopupMenuOperationItemAdapter;
import com.selvotra.mind.module.vertex.detail.link.adapter.VertexDetailLinkItemAdapter;
import com.selvotra.mind.module.vertex.detail.link.model.entity.VertexDetailLinkItem;

public class LinkMenuOperationHandler implements PopupMenuOperationItemAdapter.OnItemClickListener {
    public final VertexDetailLinkItemAdapter adapter;
    public final VertexDetailLinkItem item;

    public LinkMenuOperationHandler(VertexDetailLinkItemAdapter adapter,
                                    VertexDetailLinkItem item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onItemClick(MenuOperationEntity item) {
        // The parameter shadows the link-item field, hence this.item below; a null operationType
        // makes the String switch throw NullPointerException.
        String operationType = item.operationType;
        switch (operationType){
            case "popup_link_menu_operation_type_copy": {
                // e.g. urlName "Docs" with url "u" gives "Docs u"; the char ' ' joins them as a
                // space through string concatenation.
                String content = this.item.pureVertexUrlEntity.urlName + ' ' + this.item.pureVertexUrlEntity.url;
                ClipboardUtils.setText(adapter.getRecyclerView().getContext(), content);
                String tips = ResourceUtils.getString(R.string.tips_copy_link_success);
                ToastUtils.showIconToast(R.drawable.success_black, tips); // 显示复制成功的提示
                break;
            }
            case "popup_link_menu_operation_type_edit":
                adapter.postCopyEvent(this.item);
                break;
            case "popup_link_menu_operation_type_delete":
                adapter.postDeleteEvent(this.item);
                break;
        }
    }
}
