/*
 * Holds the project callback for ProjectSearchTask, which casts its Callback2 to this type in
 * cancel and calls model.callback.
 */
package search.model.callback;

import com.selvotra.mind.module.main.search.model.MainSearchModel;
import search.model.convert.SearchConstants;

public class SearchModelCallback implements SearchConstants.Callback2 {
    public final MainSearchModel.ProjectCallback model;

    public SearchModelCallback(MainSearchModel.ProjectCallback projectCallback) {
        this.model = projectCallback;
    }

}
