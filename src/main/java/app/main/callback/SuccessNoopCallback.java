/*
 * Success callback for daily vertex updates that does nothing; the activity argument is accepted
 * but not kept.
 */
package app.main.callback;

import app.vertex.cache.DailyVertexUpdateHelper;

import com.selvotra.mind.module.main.view.MainActivity;

public class SuccessNoopCallback implements DailyVertexUpdateHelper.SuccessCallback {

    public SuccessNoopCallback(MainActivity activity) {
    }

    @Override
    public void onSuccess() {
    }
}
