/*
 * Runnable that, when run, sets the given fragment's animating flag to true; running it again
 * changes nothing.
 */
package app.fragment;

import com.selvotra.common.mvx.mvvm.base.BaseFragment;

public final class FragmentReadyTask implements Runnable {

    public final BaseFragment fragment;

    @Override
    public final void run() {
        if (!fragment.animating){
            fragment.animating = true;
        }
    }

    public FragmentReadyTask(BaseFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
