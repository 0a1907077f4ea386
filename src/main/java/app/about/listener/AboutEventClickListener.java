package app.about.listener;

import android.view.View;

import app.about.event.AboutPageEvent;
import app.event.TargetInfo;
import com.selvotra.user.module.about.model.event.AboutEvent;
import com.selvotra.user.module.about.view.AboutActivity;
import org.greenrobot.eventbus.EventBus;

public class AboutEventClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutEventClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Posts an AboutPageEvent on the default EventBus; only target and type are set,
        // data stays empty.
        TargetInfo event = new AboutPageEvent();
        event.target = AboutEvent.TARGET_ABOUT_COMMON;
        event.type = AboutEvent.TYPE_ABOUT_UPGRADE_DIALOG_SHOW;
        EventBus.getDefault().post(event);
    }
}
