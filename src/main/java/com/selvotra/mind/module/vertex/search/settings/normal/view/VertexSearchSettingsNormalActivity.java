/*
 * Routed variant of the search settings screen that supplies only its layout. It keeps the base
 * class's non-sliding mode, so the base applies common_AppTheme in onCreate and the list rows are
 * not card styled.
 */
package com.selvotra.mind.module.vertex.search.settings.normal.view;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvotra.mind.module.R;
import com.selvotra.mind.module.vertex.search.settings.model.VertexSearchSettingsModel;
import com.selvotra.mind.module.vertex.search.settings.presenter.VertexSearchSettingsPresenter;
import com.selvotra.mind.module.vertex.search.settings.view.VertexSearchSettingsActivity;

@Route(path = "/vertex/search/settings/normal")
public class VertexSearchSettingsNormalActivity extends VertexSearchSettingsActivity<VertexSearchSettingsPresenter,
        VertexSearchSettingsModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_vertex_search_settings_normal;
    }
}
