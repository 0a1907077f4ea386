// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshInternal).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/**
 * What a refresh layout needs from its header or footer: the view to show, and word of each state
 * change.
 */
public interface RefreshInternal extends OnStateChangedListener {

    @NonNull
    View getView();
}
