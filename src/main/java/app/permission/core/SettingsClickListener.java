package app.permission.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.permission.PermissionHost;

/**
 * 打开本应用的系统设置页, 让用户手动开启权限
 */
public class SettingsClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public SettingsClickListener(PermissionHost host, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
        dialog.dismiss();
    }
}
