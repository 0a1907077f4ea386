/*
 * Tracks which ids are selected out of a fixed total and tells a listener when the all-selected
 * state is reached or lost. The LinkedHashSet keeps ids in selection order and ignores duplicates.
 */
package app.vertex.batch.data;

import java.util.LinkedHashSet;
import java.util.Set;

public class SelectionTracker {
    public boolean allSelected;
    public SelectionListener listener;
    public Set<String> selectedIds = new LinkedHashSet<>();
    public int totalCount;

    public interface SelectionListener {
        void onSelectionChanged(boolean allSelected);
    }

    public SelectionTracker(int totalCount, SelectionListener listener) {
        this.totalCount = totalCount;
        this.listener = listener;
    }

    public void select(String id) {
        if (!this.selectedIds.contains(id)) {
            this.selectedIds.add(id);
            int size = this.selectedIds.size();
            // The listener fires only on the add that makes the size equal totalCount. With
            // totalCount 3, the third distinct id triggers onSelectionChanged(true), and repeating
            // an id does nothing.
            if (this.selectedIds.size() == this.totalCount) {
                this.allSelected = true;
                if (this.listener != null) {
                    this.listener.onSelectionChanged(true);
                }
            }
        }
    }

    public void deselect(String id) {
        if (this.selectedIds.contains(id)) {
            this.selectedIds.remove(id);
            // Fires false on every removal that leaves the size different from totalCount, even
            // when allSelected was already false.
            if (this.selectedIds.size() != this.totalCount) {
                this.allSelected = false;
                if (this.listener != null) {
                    this.listener.onSelectionChanged(false);
                }
            }
        }
    }

    /**
     * Notifies false unconditionally, even when nothing was selected.
     */
    public void clearSelection() {
        this.selectedIds.clear();
        this.allSelected = false;
        if (this.listener != null) {
            this.listener.onSelectionChanged(false);
        }
    }


}
