/*
 * Ties the outcome of a permission check to an intercepted call. On grant the call always
 * proceeds; on close or after asking, it proceeds only when the permission's isBlock value is not
 * "1". A failure thrown by the call is printed to standard error and swallowed, so the finishing
 * steps after it still run. onGranted and onAsked finish the Activity passed in, and onClosed and
 * onAsked also finish the stored context when it is an Activity.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;

import com.sxu.permission.CheckPermission;

import org.aspectj.lang.ProceedingJoinPoint;

public class PermissionCallbackImpl implements PermissionCallback {

    public final AspectHelper host;
    public final ProceedingJoinPoint action;
    public final Context context;
    public final CheckPermission permission;

    public PermissionCallbackImpl(
            AspectHelper host,
            ProceedingJoinPoint action,
            Context context,
            CheckPermission permission
    ) {
        this.host = host;
        this.action = action;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onClosed(Activity activity) {
        // A value of "1" withholds the call; any other value, including null, lets it run.
        if (!"1".equals(permission.isBlock())) {
            try {
                action.proceed();
            } catch (Throwable e) {
                e.printStackTrace(System.err);
            }
        }

        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void onGranted(Activity activity) {
        try {
            action.proceed();
        } catch (Throwable e) {
            e.printStackTrace(System.err);
        }

        // Finishing happens even when proceeding threw, because that failure was already caught
        // above.
        activity.finish();
    }

    @Override
    public void onAsked(Activity activity) {
        new StringBuilder("onAsked: context=").append(context)
                .append(" activity=").append(activity)
                .toString();

        if (!"1".equals(permission.isBlock())) {
            try {
                action.proceed();
            } catch (Throwable e) {
                e.printStackTrace(System.err);
            }
        }

        activity.finish();

        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
