/*
 * Tracks which address book uids are selected, in the order they were picked, and tells a listener
 * when the selection becomes full or stops being full. Full means the set size equals the total
 * given at construction or through setTotalSize. Adds and removals re-evaluate this, while
 * setTotalSize and setAddressBookAllSelected do not.
 */
package com.selvotra.data.center.address.book.utils;

import java.util.LinkedHashSet;
import java.util.Set;

public class AddressBookSelectHelper {
    private final static String TAG = AddressBookSelectHelper.class.getSimpleName();

    private int mTotalSize;
    private Set<String> mAddressBookSelectedSet;
    private boolean mAddressBookAllSelected;

    private OnAddressBookAllSelectedListener mOnAddressBookAllSelectedListener;

    public AddressBookSelectHelper(int totalSize, OnAddressBookAllSelectedListener onAddressBookAllSelectedListener) {
        mAddressBookSelectedSet = new LinkedHashSet<>();
        mTotalSize = totalSize;
        mOnAddressBookAllSelectedListener = onAddressBookAllSelectedListener;
    }

    /**
     * A duplicate uid is ignored; the listener gets true only on the add that makes the size equal
     * the total, so with a total of 3 the third distinct uid triggers it.
     */
    public void updateAddressBookSelectedSet(String uid) {
        if (!mAddressBookSelectedSet.contains(uid)) {
            mAddressBookSelectedSet.add(uid);

            if (mAddressBookSelectedSet.size() == mTotalSize) {
                mAddressBookAllSelected = true;

                if (mOnAddressBookAllSelectedListener != null) {
                    mOnAddressBookAllSelectedListener.onAllSelected(true);
                }
            }
        }
    }

    public void expungeAddressBookSelectedSet(String uid) {
        if (mAddressBookSelectedSet.contains(uid)) {
            mAddressBookSelectedSet.remove(uid);

            // Reports false on every removal that leaves the size different from the total, not
            // only on the one that ends a full selection; with a total of 3 and two uids selected,
            // removing one still reports false.
            if (mAddressBookSelectedSet.size() != mTotalSize) {
                mAddressBookAllSelected = false;

                if (mOnAddressBookAllSelectedListener != null) {
                    mOnAddressBookAllSelectedListener.onAllSelected(false);
                }
            }
        }
    }

    public boolean isAddressBookAllSelected() {
        return mAddressBookAllSelected;
    }

    public void setAddressBookAllSelected(boolean addressBookAllSelected) {
        // Changes the flag without notifying the listener or touching the set.
        mAddressBookAllSelected = addressBookAllSelected;
    }

    public void setTotalSize(int totalSize) {
        mTotalSize = totalSize;
    }

    public Set<String> getAddressBookSelectedSet() {
        // Returns the live set, so changes made through it bypass the flag and the listener.
        return mAddressBookSelectedSet;
    }

    public void clearAddressBookSelectedSet() {
        mAddressBookSelectedSet.clear();
        mAddressBookAllSelected = false;

        if (mOnAddressBookAllSelectedListener != null) {
            mOnAddressBookAllSelectedListener.onAllSelected(false);
        }
    }

    public interface OnAddressBookAllSelectedListener {
        void onAllSelected(boolean selected);
    }

}
