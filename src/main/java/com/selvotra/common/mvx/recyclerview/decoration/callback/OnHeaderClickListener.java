/*
 * Callbacks for clicks and long clicks on a header view, each given two positions.
 */
package com.selvotra.common.mvx.recyclerview.decoration.callback;

import android.view.View;

public interface OnHeaderClickListener
{
    void onHeaderClick(View view, int postion, int position);

    void onHeaderLongClick(View view, int postion, int position);
}
