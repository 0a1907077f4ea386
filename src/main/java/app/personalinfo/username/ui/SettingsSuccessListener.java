/*
 * Callback for CacheManager's personal-info save. On success it shows an icon toast carrying the
 * settings-success string from this module's resources.
 */
package app.personalinfo.username.ui;

import com.selvotra.user.module.R;
import com.selvotra.user.module.personalinfo.username.view.PersonalInfoUsernameActivity;

import app.cache.disk.CacheManager;
import app.ui.tip.ToastUtils;
import app.util2.ResourceUtils;

public class SettingsSuccessListener implements CacheManager.SavePersonalInfoCallback
{
    public final PersonalInfoUsernameActivity activity;

    public SettingsSuccessListener(PersonalInfoUsernameActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess()
    {
        // The icon is resolved from the common widget module's R, while the text uses this
        // module's R.
        String tip = ResourceUtils.getString2(R.string.settings_success);
        ToastUtils.showIconToast(com.selvotra.common.widget.R.drawable.success_black, tip);
    }
}
