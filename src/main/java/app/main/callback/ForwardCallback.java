/*
 * Record callback that holds the main activity and declares no methods; SendForwardTipConsumer
 * passes it to SaveRecordTask.
 */
package app.main.callback;

import com.selvotra.mind.module.main.view.MainActivity;

import project.vertex.forward.task.RecordCallback;

public class ForwardCallback implements RecordCallback {
    public final MainActivity activity;

    public ForwardCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
