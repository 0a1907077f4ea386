/*
 * Click handler that asks for the soft keyboard to be hidden. It posts a DetailedTargetInfo on the
 * default EventBus, addressed to the common target with the hide-keyboard request type, for
 * whatever subscriber handles common events.
 */
package edge.valid.search.adapter.listeners;

import android.view.View;

import app.event.TargetInfo;
import app.model.detail.DetailedTargetInfo;
import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.mind.module.edge.valid.search.adapter.EvtaTiaSearchResultItemAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

public final class EventPostClickListener implements View.OnClickListener {
    public final EvtaTiaSearchResultItemAdapter adapter;

    @Override
    public final void onClick(View view) {
        EvtaTiaSearchResultItemAdapter adapter2 = this.adapter;
        // The adapter is only null-checked here and not used otherwise. A listener built with a
        // null adapter throws NullPointerException on click before anything is posted.
        Objects.requireNonNull(adapter2);
        TargetInfo targetInfo = new DetailedTargetInfo();
        targetInfo.target = CommonEvent.TARGET_COMMON;
        targetInfo.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
        EventBus.getDefault().post(targetInfo);
    }

    public EventPostClickListener(EvtaTiaSearchResultItemAdapter adapter) {
        this.adapter = adapter;
    }
}
