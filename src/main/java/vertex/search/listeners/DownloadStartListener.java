/*
 * Handles WebView download requests by passing only the URL to the activity's openUrl2; user
 * agent, content disposition, MIME type and length are ignored.
 */
package vertex.search.listeners;

import android.webkit.DownloadListener;

import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

public class DownloadStartListener implements DownloadListener {

    private final VertexSearchActivity activity;

    public DownloadStartListener(VertexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        activity.openUrl2(url);
    }
}
