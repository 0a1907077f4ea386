/*
 * Holds one shared handler per top-level notification kind in the static handlers map: SHARE,
 * NOTIFY, ADDRESS/REMOVE and GROUP. The static block runs once, when the class is first
 * initialized. It creates each handler singleton with double-checked locking on that handler's
 * class, so the map entries and the handlers' instance fields are the same objects. getInstance
 * lazily creates the registry object in the same way, although all lookups go through the static
 * map.
 */
package app.notification.dispatch;

import android.util.ArrayMap;

public class NotificationHandlerRegistry {
    public static final String TAG = "e";

    public static volatile NotificationHandlerRegistry instance = null;

    /**
     * Written only by the static block during class initialization; ArrayMap.get returns null for
     * any kind not registered there.
     */
    public static ArrayMap<String, NotificationHandler> handlers = new ArrayMap<>();

    static {
        if (ShareHandler.instance == null) {
            synchronized (ShareHandler.class) {
                if (ShareHandler.instance == null) {
                    ShareHandler.instance = new ShareHandler();
                }
            }
        }
        handlers.put("SHARE", ShareHandler.instance);

        if (NotifyHandler.instance == null) {
            synchronized (NotifyHandler.class) {
                if (NotifyHandler.instance == null) {
                    NotifyHandler.instance = new NotifyHandler();
                }
            }
        }
        handlers.put("NOTIFY", NotifyHandler.instance);

        if (AddressRemoveHandler.instance == null) {
            synchronized (AddressRemoveHandler.class) {
                if (AddressRemoveHandler.instance == null) {
                    AddressRemoveHandler.instance = new AddressRemoveHandler();
                }
            }
        }
        handlers.put("ADDRESS/REMOVE", AddressRemoveHandler.instance);

        if (GroupHandler.instance == null) {
            synchronized (GroupHandler.class) {
                if (GroupHandler.instance == null) {
                    GroupHandler.instance = new GroupHandler();
                }
            }
        }
        handlers.put("GROUP", GroupHandler.instance);
    }

    public static NotificationHandlerRegistry getInstance() {
        if (instance == null) {
            synchronized(NotificationHandlerRegistry.class) {
                if (instance == null) {
                    instance = new NotificationHandlerRegistry();
                }
            }
        }

        return instance;
    }
}
