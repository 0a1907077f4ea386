/*
 * Stream consumer that casts each element to BaseFragment and passes it to
 * ValidStateRefreshTask.bindPageState, so a forEach applies that task's state to every fragment.
 */
package app.edge.delete.display.listener;

import com.selvotra.common.mvx.mvp.base.BaseFragment;

import com.annimon.stream.function.Consumer;

public final class ValidDisplayBinder implements Consumer {

    public final ValidStateRefreshTask stream;

    public ValidDisplayBinder(ValidStateRefreshTask stream) {
        this.stream = stream;
    }

    @Override
    public final void accept(Object obj) {
        stream.bindPageState((BaseFragment) obj);
    }
}
