// Stand-in for io.realm.internal.OsList (Realm is served only with Android native libraries): the
// object keys of one link-list column, by position.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class OsList {

    private final List<Long> rows = new ArrayList<>();

    /** Points an existing position at the object of the given key. */
    public void setRow(long pos, long targetKey) {
        rows.set((int) pos, targetKey);
    }
}
