/*
 * Tracks which vertex IDs are selected and whether the selection covers all vertices, and tells a
 * listener when that state changes. An add that brings the count to mTotalSize sets the
 * all-selected flag and reports true. A removal or a clear resets the flag and reports false.
 * setVertexAllSelected changes the flag without touching the set or the listener.
 */
package com.selvotra.mind.module.vertex.batch.operation.utils;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * @desc: 节点选择助手类
 */
public class VertexSelectHelper {

    private static final String TAG = "VertexSelectHelper";

    /**
     * 选择的节点Set容器
     */
    private Set<String> mVertexSelectedSet = new LinkedHashSet<>();

    /**
     * 节点总数
     */
    private int mTotalSize;

    /**
     * 节点是否全选标识
     */
    private boolean mVertexAllSelected;

    /**
     * 全选监听器
     */
    private OnVertexAllSelectedListener mOnVertexAllSelectedListener;

    public VertexSelectHelper(int totalSize, OnVertexAllSelectedListener listener) {
        this.mTotalSize = totalSize;
        this.mOnVertexAllSelectedListener = listener;
    }

    /**
     * 更新节点选择Set
     */
    public void updateVertexSelectedSet(final String onlyId) {
        // Duplicates are ignored, so the listener fires only when a new ID makes the count exactly
        // equal mTotalSize. With a total of 3, the third distinct ID triggers onAllSelected(true).
        if (!mVertexSelectedSet.contains(onlyId)) {
            mVertexSelectedSet.add(onlyId);
            Log.v(TAG, "updateVertexSelectedSet: mVertexSelectedSet.size()=" + mVertexSelectedSet.size() + " mTotalSize=" + mTotalSize);
            if (mVertexSelectedSet.size() == mTotalSize) {
                mVertexAllSelected = true;
                Log.i(TAG, "updateVertexSelectedSet: mVertexAllSelected=" + mVertexAllSelected);
                if (mOnVertexAllSelectedListener != null) {
                    mOnVertexAllSelectedListener.onAllSelected(true);
                }
            }
        }
    }

    /**
     * 擦除节点选择Set
     */
    public void expungeVertexSelectedSet(final String onlyId) {
        if (mVertexSelectedSet.contains(onlyId)) {
            mVertexSelectedSet.remove(onlyId);
            // The flag and listener are skipped only if the set still holds mTotalSize IDs after
            // removal. With a total of 3 and 3 selected, removing one leaves 2 and reports false.
            if (mVertexSelectedSet.size() != mTotalSize) {
                mVertexAllSelected = false;
                if (mOnVertexAllSelectedListener != null) {
                    mOnVertexAllSelectedListener.onAllSelected(false);
                }
            }
        }
    }

    public boolean isVertexSelected(final String itemOnlyId) {
        boolean isVertexSelected = false;
        if (mVertexSelectedSet.contains(itemOnlyId)) {
            isVertexSelected = true;
        }
        return isVertexSelected;
    }

    public boolean isVertexAllSelected() {
        return mVertexAllSelected;
    }

    public void setVertexAllSelected(boolean vertexAllSelected) {
        mVertexAllSelected = vertexAllSelected;
    }

    /**
     * Changing the total does not recompute the flag; it is checked again only on the next add or
     * removal.
     */
    public void setTotalSize(int totalSize) {
        mTotalSize = totalSize;
    }

    /**
     * Returns the live set in insertion order, so changes the caller makes bypass the flag and the
     * listener.
     */
    public Set<String> getVertexSelectedSet() {
        return mVertexSelectedSet;
    }

    public void clearVertexSelectedSet() {
        mVertexSelectedSet.clear();
        mVertexAllSelected = false;
        if (mOnVertexAllSelectedListener != null) {
            mOnVertexAllSelectedListener.onAllSelected(false);
        }
    }

    public interface OnVertexAllSelectedListener {

        /**
         * 节点全选回调
         */
        void onAllSelected(boolean allSelected);
    }
}
