/*
 * Around-advice proceed body that fetches the ShareCenterDialog singleton and calls show on it,
 * ignoring state and arguments.
 */
package app.mine.actions;

import app.mine.upgrade.ShareCenterDialog;

// Around-advice closure that shows the upgrade dialog.
public class DismissUpdateCommand extends org.aspectj.runtime.internal.AroundClosure {
    public DismissUpdateCommand(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ShareCenterDialog.getInstance().show();
        return null;
    }
}
