// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshFooter).
package com.scwang.smartrefresh.layout.api;

/** The view shown below the content while pulling up and loading more. */
public interface RefreshFooter extends RefreshInternal {

    /** Shows (true) or clears (false) the "no more data" state; returns whether the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
