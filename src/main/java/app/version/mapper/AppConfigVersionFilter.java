/*
 * Keeps an app config only when its version compares at or below AppConfig.sdkVersion through
 * compareTo. One shared instance serves as the stream predicate.
 */
package app.version.mapper;

import com.selvotra.data.center.app.config.model.entity.AppConfigEntity;

import app.common.support.AppConfig;
import com.annimon.stream.function.Predicate;

public final class AppConfigVersionFilter implements Predicate {
    public static final AppConfigVersionFilter INSTANCE = new AppConfigVersionFilter();

    @Override
    public final boolean test(Object appConfigObject) {
        AppConfigEntity entity = (AppConfigEntity) appConfigObject;

        boolean versionCheck = entity.version.compareTo(AppConfig.sdkVersion) <= 0;
        return versionCheck;
    }
}
