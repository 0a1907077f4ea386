/*
 * Relays each view request to the model and pairs it with a callback built on this presenter.
 */
package com.selvotra.user.module.personalinfo.avatar.presenter;

import com.selvotra.user.module.personalinfo.avatar.contract.PersonalInfoAvatarContract;

import personalinfo.avatar.presenter.callback.AvatarCategoryListCallback;
import personalinfo.avatar.presenter.callback.AvatarCommitCallback;
import personalinfo.avatar.presenter.callback.AvatarOptionListCallback;

/**
 * Starts the avatar requests; each result reaches the view through its callback.
 */
public class PersonalInfoAvatarPresenter extends PersonalInfoAvatarContract.Presenter {

    @Override
    public void loadAvatarOptionList(String token, int userId) {
        // The token is passed on as the model's jobId and userId as its offset.
        model.loadAvatarOptions(token, userId, new AvatarOptionListCallback(this));
    }

    @Override
    public void commitAvatar(String token, String avatar) {
        // avatar becomes the model's photoPath, which the model turns into a URL before committing
        // it.
        model.commitAvatar(token, avatar, new AvatarCommitCallback(this));
    }

    @Override
    public void loadAvatarPickCategoryList(String token, int userId) {
        model.loadAvatarPickCategories(token, userId, new AvatarCategoryListCallback(this));
    }
}
