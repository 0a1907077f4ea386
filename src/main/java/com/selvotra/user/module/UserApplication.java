/*
 * Application subclass. After DataApplication setup, onCreate creates a LoginAssistant and stores
 * it, together with the application, in the LoginHolder singleton. On termination it releases
 * every registered notification handler before the base teardown.
 */
package com.selvotra.user.module;

import com.selvotra.data.center.DataApplication;

import app.login.aspect.LoginHolder;
import app.notification.dispatch.NotificationHandler;
import app.notification.dispatch.NotificationHandlerRegistry;
import app.login.LoginAssistant;

import java.util.Map;

public class UserApplication extends DataApplication {

    public static final String TAG2 = UserApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        /*
         * 登录初始化
         */
        LoginAssistant assistant = new LoginAssistant(this);
        // lazily create the login context singleton
        if (LoginHolder.instance == null) {
            // Double-checked locking: the second null test inside the lock stops a thread that
            // waited here from replacing an instance another thread has just created.
            synchronized (LoginHolder.class) {
                if (LoginHolder.instance == null) {
                    LoginHolder.instance = new LoginHolder();
                }
            }
        }
        getApplicationContext();
        LoginHolder.getInstance().application = this;
        LoginHolder.getInstance().assistant = assistant;
    }

    @Override
    public void onTerminate() {

        // destroy the notification handlers.
        NotificationHandlerRegistry.getInstance();
        // Calls release on each handler in the registry map.
        for (Map.Entry<String, NotificationHandler> entry : NotificationHandlerRegistry.handlers.entrySet()) {
            NotificationHandler handler = entry.getValue();
            handler.release();
        }

        // Handlers are released first so the base class tears down after them; Android calls
        // onTerminate only in emulated process environments, never on production devices.
        super.onTerminate();
    }

}
