/*
 * Delayed step that pushes the activity's current display settings into each page fragment.
 * execute walks activity.fragments through ValidDisplayBinder. bindPageState copies pageType,
 * fontSpec and org into each fragment. When a fragment already holds items, it also sets the
 * adapter's description line limit from ViewIconMap for the new mode and redraws the list.
 */
package app.edge.delete.display.listener;

import com.selvotra.common.mvx.mvp.base.BaseFragment;
import com.selvotra.mind.module.edge.delete.display.view.EdgeDeleteDisplayActivity;
import com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment;

import app.cache.ViewIconMap;
import app.rxutil.task.Step;
import app.util.AppUtils;
import com.annimon.stream.Stream;

public class ValidStateRefreshTask extends Step<Void> {

    public final EdgeDeleteDisplayActivity activity;

    public ValidStateRefreshTask(EdgeDeleteDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        Stream.of(activity.fragments)
                .forEach(new ValidDisplayBinder(this));
    }

    //绑定数据到页面
    void bindPageState(BaseFragment fragment) {
        // Every entry in activity.fragments must be an EvtaTiaDisplayCommonFragment, or this
        // cast throws.
        EvtaTiaDisplayCommonFragment current = (EvtaTiaDisplayCommonFragment) fragment;
        current.displayMode = activity.pageType;
        current.themeName = activity.fontSpec;
        current.spaceId = activity.org;
        // Fragments without items only get the copied fields; their adapter is left untouched.
        if (AppUtils.CollectionUtils.isNotEmpty(current.items)) {
            int descMaxLines = ViewIconMap.getModeValue(current.displayMode);
            current.adapter.descMaxLines = descMaxLines;
            current.adapter.notifyDataSetChanged();
        }
    }
}
