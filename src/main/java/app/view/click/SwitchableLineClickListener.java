/*
 * Forwards a row click to the callback, passing the right switch rather than the root. The switch
 * is tagged first with the row position.
 */
package app.view.click;

import android.view.View;

import com.selvotra.awesome.view.widget.view.AwesomeSwitchableOneLineView;

public class SwitchableLineClickListener implements View.OnClickListener {
    public final AwesomeSwitchableOneLineView view;
    public final int position;
    public final AwesomeSwitchableOneLineView.OnRootClickListener callback;

    public SwitchableLineClickListener(AwesomeSwitchableOneLineView view, int position, AwesomeSwitchableOneLineView.OnRootClickListener callback) {
        this.view = view;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.view.rightSwitch.setTag(this.position);
        callback.onRootClick(this.view.rightSwitch);
    }
}
