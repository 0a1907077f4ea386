/*
 * Click handler that emits a new FetchDisplayListTask on the display activity's click throttle
 * subject rather than running it on the click, one task per click.
 */
package app.vertex.isolated.display.listener;

import android.view.View;

import com.selvotra.mind.module.vertex.isolated.display.view.VertexIsolatedDisplayActivity;

public class LoadDataClickListener implements View.OnClickListener {

    public final VertexIsolatedDisplayActivity activity;

    public LoadDataClickListener(VertexIsolatedDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.clickThrottle.subject.onNext(new FetchDisplayListTask(this.activity));
    }
}
