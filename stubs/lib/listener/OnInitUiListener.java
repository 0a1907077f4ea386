// Stand-in for UpdateAppUtils (listener.OnInitUiListener): lets the caller fill the update dialog's
// view once it is built.
package listener;

import android.view.View;

import model.UiConfig;
import model.UpdateConfig;

public interface OnInitUiListener {
    void onInitUpdateUi(View view, UpdateConfig updateConfig, UiConfig uiConfig);
}
