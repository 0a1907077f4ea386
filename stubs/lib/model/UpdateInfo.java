// Stand-in for UpdateAppUtils (model.UpdateInfo): what one update() shows and downloads.
package model;

import java.util.HashMap;
import java.util.Map;

public class UpdateInfo {
    public CharSequence updateTitle = "";
    public CharSequence updateContent = "";
    public String apkUrl = "";
    public Map<String, String> apkHeaderMap = new HashMap<>();
    public UpdateConfig config = new UpdateConfig();
    public UiConfig uiConfig = new UiConfig();
}
