/*
 * Forwards a row click to the callback with the row's root layout, tagged first with the row
 * position. The clicked view argument is ignored.
 */
package app.view.click;

import android.view.View;

import com.selvotra.awesome.view.widget.view.AwesomeTwoLineView;

public class TwoLineClickListener implements View.OnClickListener {
    public final AwesomeTwoLineView view;
    public final int position;
    public final AwesomeTwoLineView.OnRootClickListener callback;

    public TwoLineClickListener(AwesomeTwoLineView view, int position, AwesomeTwoLineView.OnRootClickListener callback) {
        this.view = view;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.view.rootLayout.setTag(position);
        callback.onRootClick(this.view.rootLayout);
    }
}
