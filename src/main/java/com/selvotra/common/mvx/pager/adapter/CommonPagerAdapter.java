/*
 * Fragment pager adapter that keeps its own copies of the fragment and item lists. It shows a
 * page's fragment when the pager instantiates the page and hides it when the page is destroyed,
 * instead of detaching it. replaceFragments removes the old fragments from the manager by their
 * pager tags, then swaps in the new lists. getItemPosition always answers POSITION_NONE, so each
 * change rebuilds every page. finishUpdate reports a count of updates since the last change to an
 * optional listener.
 */
package com.selvotra.common.mvx.pager.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import app.util.AppUtils;
import com.selvotra.common.mvx.mvp.base.BaseFragment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CommonPagerAdapter<T> extends FragmentPagerAdapter {

    public List<BaseFragment> fragments;
    public FragmentManager fragmentManager;
    public List<T> items;
    /**
     * Null until the pager first instantiates a page; while it is null, replaceFragments skips
     * removing the old fragments from the manager.
     */
    public ViewGroup container;
    public UpdateListener updateListener;
    public int finishUpdateCount;

    public CommonPagerAdapter(FragmentManager fm, List<BaseFragment> list, List<T> itemList) {
        super(fm);
        fragments = new ArrayList<>();
        items = new ArrayList<>();
        fragmentManager = fm;
        fragments.addAll(list);
        items.addAll(itemList);
    }

    public void replaceFragments(List<BaseFragment> list, List<T> itemList) {
        String message = "removeAllOldFragments: container=" + container + " mList.size()=" + fragments.size();
        if (container != null && AppUtils.INSTANCE.isNotEmpty(fragments)) {
            // Walking from the last index down means removing an element never shifts the indices
            // still to visit, and index i matches the default item id used in the tag.
            for (int i = (fragments.size() - 1); i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                fragments.remove(fragment);
                int viewId = container.getId();
                String fragmentTag = "";
                //FragmentPagerAdapter 的makeFragmentName方法是私有的,所以需要通过反射的方式来拿到 tag,才能正确的删除
                try {
                    Method method = FragmentPagerAdapter.class.getDeclaredMethod("makeFragmentName", int.class, long.class);
                    method.setAccessible(true);
                    fragmentTag = (String) method.invoke(this, viewId, i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Fragment existed = fragmentManager.findFragmentByTag(fragmentTag);
                String removeMessage = "removeFragment: fragment=" + existed + " index=" + i;
                if (existed != null) {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.remove(existed);
                    ft.commit();
                    // Runs the removal at once, so the old fragment is gone from the manager
                    // before notifyDataSetChanged makes the pager add fragments under the same
                    // tags.
                    fragmentManager.executePendingTransactions();
                }
            }
        }
        fragments.clear();
        fragments.addAll(list);
        items.clear();
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    public interface UpdateListener {
        void onUpdateFinished(int count);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String message = "instantiateItem: container=" + container + " position=" + position + " mContainer=" + this.container;
        this.container = container;
        // The parent reuses a fragment already in the manager under this position's tag, and calls
        // getItem and adds the fragment only when none is found.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String fragmentMessage = "instantiateItem: fragment=" + fragment + " position=" + position;
        // commitAllowingStateLoss lets the show go through even after the host has saved its
        // state, at the risk of losing that change on restore.
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        // Apply the show transaction immediately
        fragmentManager.executePendingTransactions();
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        String message = "destroyItem: container=" + container + " position=" + position + " mContainer=" + this.container;
        // Skips positions past the current list, which can happen when replaceFragments has shrunk
        // it before the pager destroys its old pages.
        if (position < fragments.size()) {
            Fragment fragment = fragments.get(position);
            // Hiding instead of detaching keeps the fragment and its view in the manager for when
            // the page comes back.
            fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
        finishUpdateCount++;
        if (updateListener != null) {
            updateListener.onUpdateFinished(finishUpdateCount);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        String message = "getItem: fragment=" + fragment;
        Bundle fragmentArgs = new Bundle();
        // Replaces the fragment's arguments with a bundle holding only its position as text, e.g.
        // "2" for the third page, so any earlier arguments are lost.
        fragmentArgs.putString("id", position + "");
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // Reset before the parent notifies, so the first finishUpdate after a change reports 1.
        this.finishUpdateCount = 0;
        super.notifyDataSetChanged();
    }
}
