/*
 * Receives the category tree nodes loaded for the avatar picker and hands them to the presenter's
 * view as picker categories. Each node's strId becomes the category's id, and its nodeName becomes
 * the categoryId key. The display name is looked up in AvatarCategories.categoryNames by that key.
 * Errors only log through the view, and onFinish does nothing.
 */
package personalinfo.avatar.presenter.callback;

import app.avatar.config.AvatarCategories;
import app.net.errors.ErrorInterceptCallback;
import com.selvotra.data.center.dynamic.model.entity.CommonTreeNode;
import com.selvotra.network.operation.helper.response.ErrorInfo;
import com.selvotra.user.module.avatar.pick.model.entity.AvatarPickCategory;
import com.selvotra.user.module.personalinfo.avatar.presenter.PersonalInfoAvatarPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AvatarCategoryListCallback extends ErrorInterceptCallback {
    public final PersonalInfoAvatarPresenter presenter;

    public AvatarCategoryListCallback(PersonalInfoAvatarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void consume(Object o) {
        List<CommonTreeNode> categoryList = (List) o;

        Objects.requireNonNull(this.presenter);
        List<AvatarPickCategory> list = new ArrayList<>();

        for (CommonTreeNode category : categoryList) {
            AvatarPickCategory pickCategory = new AvatarPickCategory();
            pickCategory.id = category.strId;
            pickCategory.categoryId = category.nodeName;
            // A key that is missing from the name map leaves name null, so the picker shows no
            // text for that entry.
            pickCategory.name = AvatarCategories.categoryNames.get(pickCategory.categoryId);
            list.add(pickCategory);
        }

        new StringBuilder().append("generateAvatarPickCategoryList: ")
                .append("list=")
                .append(list);

        // When the presenter has no view, the list that was just built is dropped and nothing is
        // shown.
        if (this.presenter.view != null) {
            this.presenter.view.showAvatarPickCategories(list);
            this.presenter.view.logDebug();
        }
    }

    @Override
    public void onErrorFallback(ErrorInfo errorInfo) {
        if (this.presenter.view != null) {
            this.presenter.view.logError();
        }
    }

    @Override public void onFinish() {
    }
}
