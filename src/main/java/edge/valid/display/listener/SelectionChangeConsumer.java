/*
 * Consumer that applies one selected count to each display fragment's adapter: any count above
 * zero sets the adapter as released, and zero or less clears that flag.
 */
package edge.valid.display.listener;

public final class SelectionChangeConsumer implements com.annimon.stream.function.Consumer {

    public final float selectedCount;

    public SelectionChangeConsumer(final float selectedCount) {
        super();
        this.selectedCount = selectedCount;
    }

    @Override
    public final void accept(Object o) {
        float count = this.selectedCount;

        com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment evtaTiaDisplayFragment =
                (com.selvotra.mind.module.edge.valid.display.common.view.EvtaTiaDisplayCommonFragment)((com.selvotra.common.mvx.mvp.base.BaseFragment)o);

        // For example, 0.5f gives true, while 0f or -1f give false.
        boolean isSelected = count > 0.0f;

        com.selvotra.mind.module.edge.valid.display.common.adapter.EvtaTiaDisplayCommonItemAdapter adapter = evtaTiaDisplayFragment.adapter;
        // A fragment whose adapter is still null is skipped instead of causing a
        // NullPointerException.
        if (null != adapter) {
            adapter.setReleased(isSelected);
        }
    }
}
