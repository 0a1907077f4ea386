/*
 * Turns a click into a call on the callback with the icon text view's root layout, after tagging
 * that root with the item position, so one callback can serve many rows and read the position back
 * from the tag.
 */
package app.text.click;

import android.view.View;

import com.selvotra.awesome.view.widget.textview.AwesomeVerticalIconTextView;

public class VerticalIconClickListener implements View.OnClickListener {

    public final AwesomeVerticalIconTextView view;

    public final int position;

    public final AwesomeVerticalIconTextView.OnRootClickListener callback;

    public VerticalIconClickListener(AwesomeVerticalIconTextView view, int position, AwesomeVerticalIconTextView.OnRootClickListener callback){
        this.view=view;
        this.position=position;
        this.callback=callback;
    }

    @Override
    public void onClick(View v) {

        // The tag must be set before the callback runs, because the root view passed on is the
        // only way the callback learns the position.
        view.rootLayout.setTag(position);

        callback.onRootClick(view.rootLayout);
    }
}
