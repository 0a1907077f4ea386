/*
 * Tracks chosen uids in insertion order and tells an optional listener when the count reaches or
 * leaves maxCount. Selecting a uid twice, or deselecting an unknown one, changes nothing.
 */
package app.address.data;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A selection counter to count the selected item count.
 */
public class SelectionCounter {
    public Set<String> selectedUids = new LinkedHashSet<>();
    public int maxCount;
    public boolean full;
    public SelectionListener listener;

    public SelectionCounter(int maxCount, SelectionListener listener) {
        this.maxCount = maxCount;
        this.listener = listener;
    }

    public void deselect(String uid) {
        if (selectedUids.contains(uid)) {
            selectedUids.remove(uid);
            if (selectedUids.size() != maxCount) {
                full = false;
                if (listener != null) {
                    listener.onFullChanged(false);
                }
            }
        }
    }

    public void select(String uid) {
        if (!selectedUids.contains(uid)) {
            selectedUids.add(uid);
            // The set is not capped. With maxCount 3, a fourth select adds silently; removing one
            // then leaves size 3, so full stays true and no event fires.
            if (selectedUids.size() == maxCount) {
                full = true;
                if (listener != null) {
                    listener.onFullChanged(true);
                }
            }
        }
    }

    public interface SelectionListener {
        void onFullChanged(boolean full);
    }

}
