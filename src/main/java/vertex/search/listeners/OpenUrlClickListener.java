/*
 * Hands the web view's current URL to the activity's openUrl2 on click, skipping the call when the
 * URL is blank so openUrl2 never receives an empty address.
 */
package vertex.search.listeners;

import android.view.View;

import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

import app.util2.StringUtils;

public class OpenUrlClickListener implements View.OnClickListener {

    private final VertexSearchActivity activity;

    public OpenUrlClickListener(VertexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = activity.mWebView.getUrl();
        if (!StringUtils.isBlank(url)) {
            activity.openUrl2(url);
        }
    }
}
