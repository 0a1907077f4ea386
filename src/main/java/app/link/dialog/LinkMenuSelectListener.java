/*
 * Handles taps in the link bottom menu by operation type. Copy puts the link title and URL on the
 * clipboard and shows a success toast. Set posts a default search modify request on the default
 * EventBus. The menu is then dismissed for every item, including unknown types.
 */
package app.link.dialog;

import com.selvotra.mind.module.R;
import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;

import app.event.TargetInfo;
import app.menu.event.MenuEvent;
import app.ui.tip.ToastUtils;
import app.util2.ClipboardUtils;
import app.util2.ResourceUtils;

/**
 * 菜单点击事件监听
 */
public class LinkMenuSelectListener implements BottomMenuOperationItemAdapter.OnItemClickListener {

    public final LinkMenuDialog menu;

    public LinkMenuSelectListener(LinkMenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(MenuOperationEntity operation) {
        switch(operation.operationType) {
            case "bottom_link_menu_operation_type_copy":
                // The copied text is the title, a space, then the URL; for example, title T and
                // url U give "T U".
                StringBuilder sb = new StringBuilder(menu.linkTitle);
                sb.append(' ').append(menu.linkUrl);
                ClipboardUtils.setText(menu.context, sb.toString());
                String tips = ResourceUtils.getString(R.string.tips_copy_success);
                ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tips);
                break;
            case "bottom_link_menu_operation_type_set":
                TargetInfo setEvent = new MenuEvent();
                setEvent.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
                setEvent.type = BottomMenuEvent.TYPE_BOTTOM_MENU_DEFAULT_SEARCH_MODIFY_REQUEST;
                // The payload is the JSON text of the boolean true.
                setEvent.data = com.alibaba.fastjson.JSON.toJSONString(true);
                org.greenrobot.eventbus.EventBus.getDefault().post(setEvent);
                break;
        }

        menu.dismiss();
    }
}
