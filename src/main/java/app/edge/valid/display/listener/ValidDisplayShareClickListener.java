/*
 * Asks for the soft keyboard to be hidden when clicked, by posting a common hide-keyboard request
 * on the default EventBus with no data set.
 */
package app.edge.valid.display.listener;

import android.view.View;

import com.selvotra.common.mvx.model.event.CommonEvent;
import com.selvotra.mind.module.edge.valid.display.common.adapter.EvtaTiaDisplayCommonItemAdapter;

import app.model.detail.DetailedTargetInfo;

public final class ValidDisplayShareClickListener implements View.OnClickListener {

	public final EvtaTiaDisplayCommonItemAdapter adapter;

	public ValidDisplayShareClickListener(EvtaTiaDisplayCommonItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		DetailedTargetInfo instance = new DetailedTargetInfo();
		instance.target = CommonEvent.TARGET_COMMON;
		instance.type = CommonEvent.TYPE_COMMON_HIDE_KEYBOARD_REQUEST;
		org.greenrobot.eventbus.EventBus.getDefault().post(instance);
	}
}
