// Stand-in for chatkit (com.stfalcon.chatkit.commons.ViewHolder).
package com.stfalcon.chatkit.commons;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that shows one item of the message list: a message or a date header.
 */
public abstract class ViewHolder<DATA> extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(DATA data);

    /** The id of a view in this row, looked up by name so any layout that names it works. */
    protected final int idOf(String name) {
        return itemView.getResources().getIdentifier(name, "id", itemView.getContext().getPackageName());
    }
}
