package project.detail.listeners;

import android.util.Log;
import android.view.View;

import com.selvotra.mind.module.project.detail.view.ProjectDetailActivity;
import com.selvotra.utils.LogUtils;

/**
 * Logs focus changes of the keyword input.
 */
public class FocusLogListener implements View.OnFocusChangeListener {
    public final ProjectDetailActivity activity;

    public FocusLogListener(ProjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        LogUtils.log(Log.VERBOSE, ProjectDetailActivity.LOG_TAG, "onFocusChange: hasFocus=" + hasFocus);
    }
}
