/*
 * Click handler bound to one project row. Each tap hands the item captured at construction to the
 * adapter's postDndChange. What changes therefore depends on the stored item, not on whatever the
 * view shows at tap time.
 */
package main.project.click;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.selvotra.mind.module.main.model.entity.MainProjectItem;
import com.selvotra.mind.module.main.project.adapter.MainProjectItemAdapter;

public class ProjectItemDeleteClickListener implements View.OnClickListener {

    public final MainProjectItemAdapter adapter;
    public final BaseViewHolder holder;
    public final MainProjectItem item;

    public ProjectItemDeleteClickListener(MainProjectItemAdapter adapter, BaseViewHolder holder, MainProjectItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.postDndChange(item);
    }

}
