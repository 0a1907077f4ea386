/*
 * Saves the web view's current page as a URL entry of the current vertex. It reads the URL
 * synchronously, asks UrlUtils.loadAsync for the page title, and in that callback builds a
 * one-item list and hands it to the presenter's model together with a VertexSearchResultCallback.
 */
package vertex.search.listeners;

import com.selvotra.data.center.vertex.model.entity.PureVertexUrlEntity;
import com.selvotra.mind.module.vertex.search.presenter.VertexSearchPresenter;
import com.selvotra.mind.module.vertex.search.view.VertexSearchActivity;

import app.common.support.UrlUtils;
import app.rxutil.task.Step;
import app.util2.StringUtils;
import app.vertex.search.callback.VertexSearchResultCallback;

import java.util.ArrayList;
import java.util.Arrays;

public class SaveUrlTask extends Step<Void> {

    private final VertexSearchActivity activity;

    public SaveUrlTask(VertexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.mWebView.getUrl();
        activity.mWebView.getTitle();
        activity.mWebView.getOriginalUrl();

        // The URL is captured here, before the async call, so the saved entry keeps the URL from
        // click time even if the page changes before the title arrives.
        String url = activity.mWebView.getUrl();
        boolean blankUrl = StringUtils.isBlank(url);
        // Blank URLs are skipped entirely, so nothing is saved and no callback is created.
        if (!blankUrl) {
            UrlUtils.loadAsync(url, new UrlUtils.Callback2() {
                @Override
                public void onResult(boolean success, String pageTitle) {
                    activity.mWebView.getTitle();
                    // Fall back to the web view's title while the page title is still loading
                    if (pageTitle.equals("loading")) {
                        pageTitle = activity.mWebView.getTitle();
                    }
                    PureVertexUrlEntity entity = new PureVertexUrlEntity(url, pageTitle);
                    ArrayList<PureVertexUrlEntity> urls = new ArrayList<>(Arrays.asList(entity));
                    // The entry is saved under the id of the activity's mVertexWrapperEntity, and
                    // the same list instance goes to both saveUrls and the result callback.
                    String vertexId = activity.mVertexWrapperEntity.id;
                    VertexSearchPresenter presenter = activity.presenter;
                    presenter.model.saveUrls(vertexId, urls,
                            new VertexSearchResultCallback(presenter, urls));
                }
            });
        }
    }
}
