/*
 * Tracks selected ids in insertion order and tells the listener when the number of distinct ids
 * reaches maxCount.
 */
package lorsalin.selection;

import app.edge.batch.operation.listener.SelectAllListener;

import java.util.LinkedHashSet;
import java.util.Set;

public class SelectionHelper {
    public AllSelectedListener listener;
    
    /**
     * Public and mutable; the predicates and DeleteConfirmListener read it directly.
     */
    public Set<String> selectedIds = new LinkedHashSet<>();
    
    public int maxCount;
    
    public boolean isFull;
    
    public SelectionHelper(int maxCount, AllSelectedListener listener) {
        this.maxCount = maxCount;
        this.listener = listener;
    }
    
    public void addSelectedId(String id) {
        if (!this.selectedIds.contains(id)) {
            this.selectedIds.add(id);
            
            // Duplicates return before this check, so only a new id can trigger it. The exact
            // equality fires when the count lands on maxCount; for example, with maxCount 3, the
            // third distinct id sets isFull and notifies with true.
            if (this.selectedIds.size() == this.maxCount) {
                isFull = true;
                
                if (this.listener != null) {
                    ((SelectAllListener) this.listener).onAllSelected(true);
                }
            }
        }
    }
    
    public interface AllSelectedListener {
    }
}
