/*
 * Option dialog for choosing an avatar category. loadOptions asks the presenter's model for the
 * categories under a fresh random UUID string, and AvatarCategoryListCallback later hands the
 * result to the view. Each category shows its name and is keyed by its categoryId. Picking one
 * posts an AvatarPickEvent on the default EventBus, with fixed target and type codes and the
 * category serialized as JSON.
 */
package personalinfo.avatar.view.listener;

import android.content.Context;

import app.avatar.pick.event.AvatarPickEvent;
import app.event.TargetInfo;
import org.greenrobot.eventbus.EventBus;
import app.ui.optiondialog.OptionDialog;
import app.util.json.JsonUtils;
import com.selvotra.common.mvx.mvp.base.BaseActivity;
import com.selvotra.user.module.avatar.pick.model.entity.AvatarPickCategory;
import com.selvotra.user.module.personalinfo.avatar.presenter.PersonalInfoAvatarPresenter;
import com.selvotra.user.module.personalinfo.avatar.view.PersonalInfoAvatarActivity;
import personalinfo.avatar.presenter.callback.AvatarCategoryListCallback;

import java.util.Objects;
import java.util.UUID;

public class AvatarCategoryPickAdapter extends OptionDialog {
    public final PersonalInfoAvatarActivity activity;

    public AvatarCategoryPickAdapter(PersonalInfoAvatarActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String getOptionText(Object o) {
        return ((AvatarPickCategory) o).name;
    }

    @Override
    public Object getOptionKey(Object o) {
        return ((AvatarPickCategory) o).categoryId;
    }

    @Override
    public void onOptionSelected(Object o) {
        AvatarPickCategory category = (AvatarPickCategory) o;
        PersonalInfoAvatarActivity activity = this.activity;
        // Throws NullPointerException at once if the dialog was built without an activity.
        Objects.requireNonNull(activity);
        TargetInfo event = new AvatarPickEvent();
        event.target = 0x00008100;
        event.type = 0x00008001;
        event.data = JsonUtils.toJSONString(category);
        EventBus.getDefault().post(event);
    }

    @Override
    public void loadOptions() {
        BaseActivity activity = this.activity;
        Objects.requireNonNull(activity);
        String str = UUID.randomUUID().toString();
        // The presenter is read through the BaseActivity type and then cast, so an activity
        // holding a different presenter type would throw ClassCastException here.
        PersonalInfoAvatarPresenter presenter = (PersonalInfoAvatarPresenter) activity.presenter;

        presenter.model.loadAvatarPickCategories(str, 0, new AvatarCategoryListCallback(presenter));
    }
}
