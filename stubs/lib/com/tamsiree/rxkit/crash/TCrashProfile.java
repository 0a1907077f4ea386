// Stand-in for RxTool's RxKit (com.tamsiree.rxkit.crash.TCrashProfile).
package com.tamsiree.rxkit.crash;

import android.app.Activity;

import androidx.annotation.DrawableRes;

/**
 * The settings of the crash handler (see TCrashTool). The accessors ending in $RxKit_release are
 * the library's own names for its module-internal properties.
 */
public class TCrashProfile {

    public static final int BACKGROUND_MODE_SILENT = 0;
    public static final int BACKGROUND_MODE_SHOW_CUSTOM = 1;
    public static final int BACKGROUND_MODE_CRASH = 2;

    public int backgroundMode = BACKGROUND_MODE_SHOW_CUSTOM;
    /** Off: crashes go straight to the system's handler. */
    public boolean enabled = true;
    public boolean showErrorDetails = true;
    public boolean showRestartButton = true;
    public boolean logErrorOnRestart = true;
    public boolean trackActivities = false;
    public int minTimeBetweenCrashesMs = 3000;
    public Class<? extends Activity> errorActivityClass;
    public TCrashTool.EventListener mEventListener;
    @DrawableRes
    private Integer errorDrawable;
    private Class<? extends Activity> restartActivityClass;

    public Integer getErrorDrawable$RxKit_release() {
        return errorDrawable;
    }

    public void setErrorDrawable$RxKit_release(Integer errorDrawable) {
        this.errorDrawable = errorDrawable;
    }

    public Class<? extends Activity> getRestartActivityClass$RxKit_release() {
        return restartActivityClass;
    }

    public void setRestartActivityClass$RxKit_release(Class<? extends Activity> restartActivityClass) {
        this.restartActivityClass = restartActivityClass;
    }

    /** Changes a copy of the current settings; apply() makes it current. */
    public static class Builder {

        private final TCrashProfile config = new TCrashProfile();

        public Builder() {
            TCrashProfile current = TCrashTool.getConfig();
            config.backgroundMode = current.backgroundMode;
            config.enabled = current.enabled;
            config.showErrorDetails = current.showErrorDetails;
            config.showRestartButton = current.showRestartButton;
            config.logErrorOnRestart = current.logErrorOnRestart;
            config.trackActivities = current.trackActivities;
            config.minTimeBetweenCrashesMs = current.minTimeBetweenCrashesMs;
            config.errorDrawable = current.errorDrawable;
            config.errorActivityClass = current.errorActivityClass;
            config.restartActivityClass = current.restartActivityClass;
            config.mEventListener = current.mEventListener;
        }

        public Builder enabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            config.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder eventListener(TCrashTool.EventListener eventListener) {
            config.mEventListener = eventListener;
            return this;
        }

        public void apply() {
            TCrashTool.setConfig(config);
        }
    }
}
