/*
 * Process-wide static state shared by the batch operation code: a log tag, the map from id to list
 * index, and the insertion-ordered set of removed ids.
 */
package lorsalin.selection;

import android.util.ArrayMap;

import java.util.LinkedHashSet;
import java.util.Set;

public class LorsaLinCache {
    public static final String TAG = "b";
    
    /**
     * Written by EdgeItemBuilder while building the list and rebuilt by DeleteConfirmListener
     * after removals.
     */
    public static final ArrayMap<String, Integer> positionMap = new ArrayMap<>();
    
    public static final Set<String> removedIds = new LinkedHashSet<>();
}
