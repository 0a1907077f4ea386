/*
 * Stream consumer used by LoadDataTask to refresh each fragment's display settings from the
 * activity without reloading any data. It copies the page id, font spec and org into the fragment.
 * When the fragment already holds items, it also sets the adapter's description line limit for the
 * page mode and redraws the list.
 */
package edge.valid.display.listener;

import java.util.Objects;

public final class FragmentRefreshConsumer implements com.annimon.stream.function.Consumer {
    public final edge.valid.display.listener.LoadDataTask loader;

    @Override
    public final void accept(final Object item) {
        edge.valid.display.listener.LoadDataTask loadDataTask = this.loader;
        com.selvotra.common.mvx.mvp.base.BaseFragment baseFragment = (com.selvotra.common.mvx.mvp.base.BaseFragment)item;

        // Fails with a NullPointerException if the consumer was built with a null task, before the
        // task's activity is read.
        Objects.requireNonNull(loadDataTask);
        com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment evtaTiaDisplayFragment =
                (com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment)baseFragment;

        com.selvotra.mind.module.edge.valid.display.view.EvtaTiaDisplayActivity evtaTiaDisplayActivity = loadDataTask.activity;
        int pageId = evtaTiaDisplayActivity.pageId;
        evtaTiaDisplayFragment.displayMode = pageId;
        evtaTiaDisplayFragment.themeName = evtaTiaDisplayActivity.fontSpec;
        evtaTiaDisplayFragment.spaceId = evtaTiaDisplayActivity.org;
        // Fragments without items skip the adapter step, so an empty fragment only gets its fields
        // updated and is not redrawn here.
        if (app.util.AppUtils.INSTANCE.isNotEmpty(evtaTiaDisplayFragment.items)) {
            // ViewIconMap turns the page id into the limit that is stored as the adapter's
            // descMaxLines.
            final int modeValue = app.cache.ViewIconMap.getModeValue(pageId);
            com.selvotra.mind.module.edge.valid.display.common.adapter.EvtaTiaDisplayCommonItemAdapter adapter = evtaTiaDisplayFragment.adapter;
            adapter.descMaxLines = modeValue;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The task supplies the activity whose settings are copied into each fragment.
     */
    public FragmentRefreshConsumer(final edge.valid.display.listener.LoadDataTask loadDataTask) {
        super();
        this.loader = loadDataTask;
    }

}
