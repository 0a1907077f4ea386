/*
 * Provides a lazily created singleton, a log TAG and a static synchronized set of ids. Because the
 * set is static, every caller shares the same set, whichever instance they hold.
 */
package app.id.delete.remote;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PendingDeleteIds {

    public static final String TAG = "d";

    public static volatile PendingDeleteIds instance;

    /**
     * 保存已废弃的Id
     */
    public static final Set<String> ids = Collections.synchronizedSet(new HashSet<String>());


    public static PendingDeleteIds getInstance() {
        if (instance == null) {
            synchronized (PendingDeleteIds.class) {
                if (instance == null) {
                    instance = new PendingDeleteIds();
                }
            }
        }
        return instance;
    }

}
