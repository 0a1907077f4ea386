// Stand-in for EasyPhotos (com.huantansheng.easyphotos.Builder.AlbumBuilder).
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.setting.Setting;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

/**
 * Sets up the picker and starts it for a result; the picked photos come back to the activity's
 * onActivityResult under EasyPhotos.RESULT_PHOTOS.
 */
public class AlbumBuilder {

    public enum StartupType {
        CAMERA,
        ALBUM,
        ALBUM_CAMERA
    }

    private final Activity activity;
    private final StartupType startupType;

    private AlbumBuilder(Activity activity, StartupType startupType) {
        this.activity = activity;
        this.startupType = startupType;
    }

    private static AlbumBuilder with(Activity activity, StartupType startupType) {
        Setting.clear();
        return new AlbumBuilder(activity, startupType);
    }

    public static AlbumBuilder createCamera(Activity activity) {
        return with(activity, StartupType.CAMERA);
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        AlbumBuilder builder = with(activity, isShowCamera ? StartupType.ALBUM_CAMERA : StartupType.ALBUM);
        Setting.isShowCamera = isShowCamera;
        Setting.imageEngine = imageEngine;
        return builder;
    }

    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        Setting.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    public AlbumBuilder setCount(int selectorMaxCount) {
        Setting.count = selectorMaxCount;
        return this;
    }

    public AlbumBuilder setOriginalMenu(boolean isChecked, boolean usable, String unusableHint) {
        Setting.showOriginalMenu = true;
        Setting.selectedOriginal = isChecked;
        Setting.originalMenuUsable = usable;
        Setting.originalMenuUnusableHint = unusableHint;
        return this;
    }

    public void start(int requestCode) {
        Intent intent = new Intent(activity, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_STARTUP_TYPE, startupType.name());
        activity.startActivityForResult(intent, requestCode);
    }
}
