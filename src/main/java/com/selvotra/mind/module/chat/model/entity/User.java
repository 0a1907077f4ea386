package com.selvotra.mind.module.chat.model.entity;

import app.chat.model.MessageUser;

/**
 * The author of a chat message: an id, a display name, an avatar and whether it is online.
 */
public class User implements MessageUser {

    private final String id;
    private final String name;
    private final String avatar;
    private final boolean online;

    public User(String id, String name, String avatar, boolean online) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.online = online;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public boolean isOnline() {
        return online;
    }
}
