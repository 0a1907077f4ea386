/*
 * Feeds an option dialog with area codes for the send-code screen. Options are loaded through the
 * activity's presenter model, and the result arrives through SendCodeAreaListCallback. Each option
 * is shown by its desc and keyed by its codeId. A choice is broadcast as an event on the default
 * EventBus rather than returned to the caller.
 */
package app.code.view;

import android.content.Context;

import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.user.module.code.send.presenter.SendCodePresenter;
import com.selvotra.user.module.code.send.view.SendCodeActivity;
import com.selvotra.user.module.login.mobile.model.entity.AreaCodeItem;
import com.selvotra.user.module.login.mobile.model.event.AreaCodeEvent;

import app.code.presenter.callback.SendCodeAreaListCallback;
import app.event.TargetInfo;
import app.login.event.AreaCodeSelectedEvent;
import app.ui.optiondialog.OptionDialog;

import java.util.UUID;

public class AreaCodePickerAdapter extends OptionDialog {
    public final SendCodeActivity activity;

    public AreaCodePickerAdapter(SendCodeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String getOptionText(Object obj) {
        return ((AreaCodeItem)obj).desc;
    }

    @Override
    public Object getOptionKey(Object obj) {
        return ((AreaCodeItem)obj).codeId;
    }

    @Override
    public void onOptionSelected(Object obj) {
        AreaCodeItem item = (AreaCodeItem)obj;
        // The chosen item travels as a JSON string in the event data, tagged with the common
        // area-code target and the switch type, so a subscriber has to parse it back into an item.
        TargetInfo event = new AreaCodeSelectedEvent();
        event.target = AreaCodeEvent.TARGET_AREA_CODE_COMMON;
        event.type = AreaCodeEvent.TYPE_AREA_CODE_SWITCH;
        event.data = com.alibaba.fastjson.JSON.toJSONString(item);
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    @Override
    public void onInitView() {
        addUnavailableOption("1002");
        addUnavailableOption("1003");
        addUnavailableOption("1004");
    }

    @Override
    public void loadOptions() {
        BaseActivity baseActivity = this.activity;
        // A new random UUID is generated for every load and passed to the model with the callback.
        String uuid = UUID.randomUUID().toString();
        SendCodePresenter presenter = (SendCodePresenter) baseActivity.presenter;
        presenter.model.loadAreaCodeList(uuid, new SendCodeAreaListCallback(presenter));
    }
}
