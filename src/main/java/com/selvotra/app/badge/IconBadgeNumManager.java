package com.selvotra.app.badge;

import android.app.Application;
import android.app.Notification;
import android.os.Build;

import com.selvotra.app.badge.impl.MeizuModelImpl;
import com.selvotra.app.badge.impl.OPPOModelImpl;
import com.selvotra.app.badge.impl.VIVOModelImpl;
import com.selvotra.app.badge.impl.XiaoMiModelImpl;

/**
 * Sets the launcher icon's badge number through the model for this device's maker.
 */
public class IconBadgeNumManager implements IconBadgeNumModel {

    /**
     * A maker with no model throws, like the models that have no badge path.
     */
    @Override
    public Notification setIconBadgeNum(Application application, Notification notification, int number) throws Exception {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        IconBadgeNumModel model;
        if (manufacturer.contains("xiaomi")) {
            model = new XiaoMiModelImpl();
        } else if (manufacturer.contains("meizu")) {
            model = new MeizuModelImpl();
        } else if (manufacturer.contains("oppo")) {
            model = new OPPOModelImpl();
        } else if (manufacturer.contains("vivo")) {
            model = new VIVOModelImpl();
        } else {
            throw new Exception("not support : " + manufacturer);
        }
        return model.setIconBadgeNum(application, notification, number);
    }
}
