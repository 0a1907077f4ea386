/*
 * Finishes the given Activity whenever the dialog this listener is attached to is dismissed,
 * however that happens; the host argument is ignored.
 */
package app.permission;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 在权限验证告警消失后，关闭页面
 */
public class ActivityDismissListener implements DialogInterface.OnDismissListener {

    public final Activity activity;

    public ActivityDismissListener(PermissionHost host, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }

}
