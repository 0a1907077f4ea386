/*
 * Dialog button listener that only dismisses its dialog, whichever button was pressed; the host
 * argument is ignored.
 */
package app.permission;

import android.content.DialogInterface;

/**
 * 消失点击监听器
 */
public class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener(PermissionHost host) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
