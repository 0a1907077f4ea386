/*
 * Reacts to a tap on a search operation in the bottom menu. It pairs the popup's current
 * vertexWrapper with the tapped operation type, posts that pair as JSON in a search-request
 * MenuEvent on the default EventBus, and then dismisses the popup.
 */
package app.menu.bottom.popup;

import com.selvotra.data.center.vertex.model.entity.VertexWrapperEntity;
import com.selvotra.mind.module.menu.bottom.adapter.BottomMenuOperationItemAdapter;
import com.selvotra.mind.module.menu.bottom.model.event.BottomMenuEvent;
import com.selvotra.mind.module.menu.bottom.search.model.entity.BottomSearchMenuVertexWrapperEntity;
import com.selvotra.mind.module.menu.model.entity.MenuOperationEntity;

import org.greenrobot.eventbus.EventBus;
import app.event.TargetInfo;
import app.util.json.JsonUtils;
import app.menu.event.MenuEvent;

public class BottomMenuSelectListener implements BottomMenuOperationItemAdapter.OnItemClickListener {

    public final BottomMenuDialog popup;

    public BottomMenuSelectListener(BottomMenuDialog popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(MenuOperationEntity entity) {
        BottomMenuDialog c = popup;
        String operationType = entity.operationType;
        VertexWrapperEntity vertexWrapper = c.vertexWrapper;
        TargetInfo event = new MenuEvent();
        event.target = BottomMenuEvent.TARGET_BOTTOM_MENU_COMMON;
        event.type = BottomMenuEvent.TYPE_BOTTOM_MENU_SEARCH_REQUEST;
        // The vertex is taken from the popup at tap time, so the popup's vertexWrapper must be set
        // before the menu is used.
        event.data = JsonUtils.toJSONString(new BottomSearchMenuVertexWrapperEntity(vertexWrapper, operationType));
        EventBus.getDefault().post(event);
        c.dismiss();
    }
}
