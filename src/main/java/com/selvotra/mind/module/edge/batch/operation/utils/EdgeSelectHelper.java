/*
 * Keeps the set of selected vertex ids for a batch edge list and compares its size with an
 * expected total. It tells an optional listener when the selection becomes complete or stops being
 * complete. updateEdgeSelectedSet and expungeEdgeSelectedSet keep mEdgeAllSelected in step with
 * the set. setEdgeAllSelected and setTotalSize change state without rechecking the set or
 * notifying the listener.
 */
package com.selvotra.mind.module.edge.batch.operation.utils;

import java.util.LinkedHashSet;
import java.util.Set;

public class EdgeSelectHelper {

    private static final String TAG = "EdgeSelectHelper";

    /**
     * A LinkedHashSet keeps selection order, and getEdgeSelectedSet hands out this live set rather
     * than a copy.
     */
    private Set<String> mEdgeSelectedSet = new LinkedHashSet<>();

    private int mTotalSize;

    private boolean mEdgeAllSelected;

    private OnEdgeAllSelectedListener mOnEdgeAllSelectedListener;

    public interface OnEdgeAllSelectedListener {
        void onAllSelected(boolean allSelected);
    }

    public EdgeSelectHelper(int totalSize, OnEdgeAllSelectedListener onEdgeAllSelectedListener) {
        this.mTotalSize = totalSize;
        this.mOnEdgeAllSelectedListener = onEdgeAllSelectedListener;
    }

    public void updateEdgeSelectedSet(String vertexId) {
        if (!mEdgeSelectedSet.contains(vertexId)) {
            mEdgeSelectedSet.add(vertexId);

            // The callback fires only when the size reaches exactly mTotalSize: with a total of 3,
            // adding the third new id fires onAllSelected(true), while a duplicate id changes
            // nothing.
            if (mEdgeSelectedSet.size() == mTotalSize) {
                mEdgeAllSelected = true;

                if (mOnEdgeAllSelectedListener != null) {
                    mOnEdgeAllSelectedListener.onAllSelected(true);
                }
            }
        }
    }

    public void expungeEdgeSelectedSet(String vertexId) {
        if (mEdgeSelectedSet.contains(vertexId)) {
            mEdgeSelectedSet.remove(vertexId);

            // Removing a present id fires onAllSelected(false) whenever the new size differs from
            // the total, even if the flag was already false.
            if (mEdgeSelectedSet.size() != mTotalSize) {
                mEdgeAllSelected = false;

                if (mOnEdgeAllSelectedListener != null) {
                    mOnEdgeAllSelectedListener.onAllSelected(false);
                }
            }
        }
    }

    public boolean isEdgeSelected(String vertexId) {
        return mEdgeSelectedSet.contains(vertexId);
    }

    public boolean isEdgeAllSelected() {
        return mEdgeAllSelected;
    }

    public void setEdgeAllSelected(boolean allSelected) {
        this.mEdgeAllSelected = allSelected;
    }

    /**
     * The new total applies only to later add and remove checks; mEdgeAllSelected is not
     * recomputed here.
     */
    public void setTotalSize(int totalSize) {
        this.mTotalSize = totalSize;
    }

    public Set<String> getEdgeSelectedSet() {
        return mEdgeSelectedSet;
    }

    /**
     * The listener is notified with false even when the set was already empty.
     */
    public void clearEdgeSelectedSet() {
        mEdgeSelectedSet.clear();
        mEdgeAllSelected = false;

        if (mOnEdgeAllSelectedListener != null) {
            mOnEdgeAllSelectedListener.onAllSelected(false);
        }
    }
}
