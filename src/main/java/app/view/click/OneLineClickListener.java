/*
 * Forwards a row click to the callback with the row's root layout, tagged with the row position.
 * The clicked view argument is ignored.
 */
package app.view.click;

import android.view.View;

import com.selvotra.awesome.view.widget.view.AwesomeOneLineView;

public class OneLineClickListener implements View.OnClickListener {
    public final AwesomeOneLineView view;
    public final int position;
    public final AwesomeOneLineView.OnRootClickListener callback;

    public OneLineClickListener(AwesomeOneLineView view, int position, AwesomeOneLineView.OnRootClickListener callback) {
        this.view = view;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The tag is set before the callback runs, so the callback can read the position from the
        // view it receives.
        this.view.rootLayout.setTag(position);
        callback.onRootClick(this.view.rootLayout);
    }
}
