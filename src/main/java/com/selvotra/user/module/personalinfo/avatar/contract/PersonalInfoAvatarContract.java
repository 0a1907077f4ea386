/*
 * Declares the MVP contract for the avatar screen: a View that receives avatar options, pick
 * categories and the commit result; a Model whose abstract calls report back through a
 * ResponseCallback; and a Presenter that BasePresenter binds to both. A concrete presenter is
 * expected to call the Model and forward each outcome to the matching View method. The default
 * onViewAttached is empty, so nothing loads on attach unless a subclass overrides it or a caller
 * invokes a load method.
 */
package com.selvotra.user.module.personalinfo.avatar.contract;

import com.selvotra.common.mvx.mvp.base.BaseModel;
import com.selvotra.common.mvx.mvp.base.BasePresenter;
import com.selvotra.common.mvx.mvp.base.BaseView;
import com.selvotra.data.center.personalinfo.avatar.model.entity.AvatarOption;
import net.rentarex.callback.ResponseCallback;
import com.selvotra.user.module.avatar.pick.model.entity.AvatarPickCategory;

import java.util.List;

@SuppressWarnings("unused")
public interface PersonalInfoAvatarContract {
    interface View extends BaseView {
        void showAvatarOptions(List<AvatarOption> avatarOptionList);

        void onCommitAvatarSuccess(String avatar);

        void onCommitAvatarFailure(String msg);

        void showAvatarPickCategories(List<AvatarPickCategory> avatarPickCategoryList);
    }


    abstract class Model extends BaseModel {
        /**
         * The presenter's loadAvatarOptionList receives a userId, while this call takes an int
         * type, so a concrete presenter decides which value to pass here.
         */
        public abstract <T> void loadAvatarOptions(String token, int type, ResponseCallback<T> callback);

        public abstract <T> void commitAvatar(String token, String avatar, ResponseCallback<T> callback);

        public abstract <T> void loadAvatarPickCategories(String token, int userId, ResponseCallback<T> callback);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        @Override
        public void onViewAttached() {

        }

        public abstract void loadAvatarOptionList(String token, int userId);

        public abstract void commitAvatar(String token, String avatar);

        public abstract void loadAvatarPickCategoryList(String token, int userId);
    }
}
