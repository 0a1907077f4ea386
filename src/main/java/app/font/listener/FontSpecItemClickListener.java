/*
 * Click handler for one font-size option in the font settings list. It is built with the adapter,
 * the row's view holder and the option item, and on a click hands that item to the adapter's
 * selectSpec.
 */
package app.font.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.user.module.settings.font.settings.adapter.FontSpecItemAdapter;
import com.selvotra.user.module.settings.font.settings.model.entity.FontSpecItem;

/**
 * Description : 点击选中字体
 */
public final class FontSpecItemClickListener implements View.OnClickListener {
    /**
     * Public final fields, fixed at construction for the single row this listener was bound to.
     */
    public final FontSpecItemAdapter adapter;
    public final BaseViewHolder holder;
    public final FontSpecItem item;

    public FontSpecItemClickListener(FontSpecItemAdapter adapter,
                                     BaseViewHolder holder,
                                     FontSpecItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.selectSpec(item);
    }
}
