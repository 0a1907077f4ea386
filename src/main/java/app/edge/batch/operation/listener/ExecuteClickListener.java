/*
 * Click handler that sends the execute button to the activity's back-press handling, so the button
 * acts like pressing back.
 */
package app.edge.batch.operation.listener;

import android.view.View;

import com.selvotra.mind.module.edge.batch.operation.view.LorsaLinOperationActivity;

public class ExecuteClickListener implements View.OnClickListener {
    public final LorsaLinOperationActivity activity;
    
    public ExecuteClickListener(LorsaLinOperationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        this.activity.handleBackPress();
    }
}
