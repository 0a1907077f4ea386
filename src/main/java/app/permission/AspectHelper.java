/*
 * Holds a singleton created in a static initializer, together with a helper that maps an injected
 * host object to its Context.
 */
package app.permission;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.app.Service;
import android.content.ContentProvider;
import android.content.Context;
import android.view.View;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class AspectHelper {

    public static final String TAG = "i";

    public static final AspectHelper INSTANCE;
    public static Throwable initError;

    static {
        AspectHelper instance = null;
        // Any Throwable thrown while constructing is stored in initError instead of escaping, so
        // loading the class does not fail here; in that case INSTANCE stays null.
        try {
            instance = new AspectHelper();
        } catch (Throwable e) {
            initError = e;
        }
        INSTANCE = instance;
    }

    /**
     * 根据注入宿主的类型获取其所属的{@link Context}，无法识别时返回 null
     */
    public static Context findContext(AspectHelper helper, Object target) {
        // The checks run in order. A ContextProvider supplies its own Context, while an Activity,
        // Application or Service is itself the Context. A ContentProvider, Dialog or View returns
        // getContext(), and either kind of Fragment returns its Activity, which is null when it is
        // detached. Anything else, including null, yields null, and the helper argument is never
        // used.
        return target instanceof ContextProvider ? ((ContextProvider) target).getContext()
                : !(target instanceof Activity) && !(target instanceof Application) && !(target instanceof Service)
                ? target instanceof ContentProvider ? ((ContentProvider) target).getContext()
                : target instanceof Fragment ? ((Fragment) target).getActivity()
                : target instanceof androidx.fragment.app.Fragment ? ((androidx.fragment.app.Fragment) target).getActivity()
                : target instanceof Dialog ? ((Dialog) target).getContext()
                : target instanceof View ? ((View) target).getContext() : null
                : (Context) target;
    }
}
