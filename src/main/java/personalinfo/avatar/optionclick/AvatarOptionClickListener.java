/*
 * Turns a tap on an avatar option into an event on the default EventBus. The listener keeps the
 * option it was built with. On each click it posts a new AvatarOptionEvent carrying fixed target
 * and type codes and that option.
 */
package personalinfo.avatar.optionclick;

import android.view.View;

import org.greenrobot.eventbus.EventBus;
import app.util.json.JsonUtils;
import com.selvotra.data.center.personalinfo.avatar.model.entity.AvatarOption;
import personalinfo.avatar.result.event.AvatarOptionEvent;

public final class AvatarOptionClickListener implements View.OnClickListener {
    public final AvatarOption option;

    public AvatarOptionClickListener(AvatarOption option) {
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        AvatarOption option = this.option;
        AvatarOptionEvent event = new AvatarOptionEvent();
        event.target = 0x0001B100;
        event.type = 0x0001B001;
        // Subscribers get the option as a JSON string, not as the object, so they must parse it
        // back.
        event.data = JsonUtils.toJSONString(option);
        EventBus.getDefault().post(event);
    }
}
