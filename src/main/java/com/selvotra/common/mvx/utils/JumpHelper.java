/*
 * Launches ARouter routes while refusing to launch a path that is already marked. A single lazily
 * created instance holds the set of marked paths. Both jump methods skip navigation when the path
 * is in the set; otherwise they add it before navigating. Nothing in this class removes a path as
 * part of a jump, so a marked path opens again only after removeFromTopSet or clearTopSet.
 */
package com.selvotra.common.mvx.utils;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JumpHelper {

    private static final String TAG = "JumpHelper";

    /**
     * volatile makes a thread that sees a non-null reference also see the fully constructed
     * object, which the double-checked locking in getInstance relies on.
     */
    private volatile static JumpHelper sInstance;
    /**
     * Top Path
     */
    private Set<String> mIsTopSet = new HashSet<>();

    private JumpHelper() {
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check, made under
     * the lock, keeps two threads that both passed the outer check from creating two instances.
     */
    public static JumpHelper getInstance() {
        if (sInstance == null) {
            synchronized (JumpHelper.class) {
                if (sInstance == null) {
                    sInstance = new JumpHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * add path to top set
     *
     * @param path ARouter path
     */
    public void addToTopSet(String path) {
        mIsTopSet.add(path);
    }

    /**
     * remove path from top set
     *
     * @param path ARouter path
     */
    public void removeFromTopSet(String path) {
        mIsTopSet.remove(path);
    }

    public boolean isInTopSet(String path) {
        return mIsTopSet.contains(path);
    }

    public void clearTopSet() {
        mIsTopSet.clear();
    }

    public void jumpWithAnim(Context context, String path, int enterAnim, int exitAnim) {
        // A path already in the set makes this call return silently, with no navigation and no
        // error. For example, a second call with the same path before it is removed does nothing.
        if (!JumpHelper.getInstance().isInTopSet(path)) {
            JumpHelper.getInstance().addToTopSet(path);
            ARouter.getInstance()
                    .build(path)
                    .withTransition(enterAnim, exitAnim)
                    .navigation(context);
        }
    }

    public void jump(Context context, String path, List<String> objectKeyList, List<Serializable> objectValueList, List<String> integerKeyList, List<Integer> integerValueList, List<String> stringKeyList, List<String> stringValueList) {
        // Each key list is matched to its value list by index. If both are null, that type is
        // skipped; if both are present, their sizes must be equal; if only one is null, the method
        // throws before any marking or navigation. For example, keys [a, b] with values [1]
        // throws.
        if ((objectKeyList == null && objectValueList != null) || (objectKeyList != null && objectValueList == null) || (objectKeyList != null && objectValueList != null && objectKeyList.size() != objectValueList.size())) {
            throw new RuntimeException("objectKeyList and objectValueList must have same size or both be null...");
        }
        if ((integerKeyList == null && integerValueList != null) || (integerKeyList != null && integerValueList == null) || (integerKeyList != null && integerValueList != null && integerKeyList.size() != integerValueList.size())) {
            throw new RuntimeException("integerKeyList and integerValueList must have same size or both be null...");
        }
        if ((stringKeyList == null && stringValueList != null) || (stringKeyList != null && stringValueList == null) || (stringKeyList != null && stringValueList != null && stringKeyList.size() != stringValueList.size())) {
            throw new RuntimeException("stringKeyList and stringValueList must have same size or both be null...");
        }
        // Validation runs first, so a bad call throws without marking the path. Extras are then
        // attached in a fixed order: Serializable, then int, then String.
        if (!JumpHelper.getInstance().isInTopSet(path)) {
            JumpHelper.getInstance().addToTopSet(path);
            Postcard postcard = ARouter.getInstance().build(path);
            if (objectKeyList != null) {
                for (int i = 0; i < objectKeyList.size(); i++) {
                    postcard.withSerializable(objectKeyList.get(i), objectValueList.get(i));
                }
            }
            if (integerKeyList != null) {
                for (int i = 0; i < integerKeyList.size(); i++) {
                    // integerValueList.get(i) is unboxed to int here, so a null element throws
                    // NullPointerException after the path is already marked.
                    postcard.withInt(integerKeyList.get(i), integerValueList.get(i));
                }
            }
            if (stringKeyList != null) {
                for (int i = 0; i < stringKeyList.size(); i++) {
                    postcard.withString(stringKeyList.get(i), stringValueList.get(i));
                }
            }
            postcard.navigation(context);
        }
    }
}
