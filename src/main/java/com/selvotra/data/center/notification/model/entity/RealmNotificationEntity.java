/*
 * Stores a notification both as a Realm object and as a serializable value. Realm reaches each
 * field through a paired realmGet$ and realmSet$ method of the proxy interface, and here those go
 * straight to the public fields; a managed proxy subclass can override them to use stored data.
 * The constructor hooks a proxy into its Realm context, and toString reads only through the
 * getters, so it shows the values of whichever form it is called on.
 */
package com.selvotra.data.center.notification.model.entity;

import app.util.text.StringHelper;

import io.realm.com_selvotra_data_center_notification_model_entity_RealmNotificationEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmNotificationEntity extends RealmObject implements Serializable, com_selvotra_data_center_notification_model_entity_RealmNotificationEntityRealmProxyInterface {
    private static final long serialVersionUID = -7933570575004370791L;
    public String id;
    public String type;
    public String title;
    public String msg;
    /**
     * Primitive flag, so a new object starts as false until set.
     */
    public boolean unread;
    public String ack;
    public String extras;
    /**
     * Primitive long like the two time fields below; each starts at 0.
     */
    public long version;
    public long createTime;
    public long updateTime;
    /**
     * Any field added here must also be added by hand to toString, which lists every field
     * explicitly.
     */
    public String owner;

    public RealmNotificationEntity() {
        // Only a proxy instance needs its object context injected; a plain object built with new
        // skips this and keeps its values in the fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Uses the getters rather than the fields so that a managed proxy reports its stored
        // values instead of unset field defaults.
        return StringHelper.newStringBuilderOf("RealmNotificationEntity{\n\tid=").append(realmGet$id())
                .append("\n\ttype=").append(realmGet$type())
                .append("\n\ttitle=").append(realmGet$title())
                .append("\n\tmsg=").append(realmGet$msg())
                .append("\n\tunread=").append(realmGet$unread())
                .append("\n\tack=").append(realmGet$ack())
                .append("\n\textras=").append(realmGet$extras())
                .append("\n\tversion=").append(realmGet$version())
                .append("\n\tcreateTime=").append(realmGet$createTime())
                .append("\n\tupdateTime=").append(realmGet$updateTime())
                .append("\n\towner=").append(realmGet$owner())
                .append("\n").append('}').toString();
    }

    @Override
    public String realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$msg() {
        return this.msg;
    }

    @Override
    public void realmSet$msg(String msg) {
        this.msg = msg;
    }

    @Override
    public boolean realmGet$unread() {
        return this.unread;
    }

    @Override
    public void realmSet$unread(boolean unread) {
        this.unread = unread;
    }

    @Override
    public String realmGet$ack() {
        return this.ack;
    }

    @Override
    public void realmSet$ack(String ack) {
        this.ack = ack;
    }

    @Override
    public String realmGet$extras() {
        return this.extras;
    }

    @Override
    public void realmSet$extras(String extras) {
        this.extras = extras;
    }

    @Override
    public long realmGet$version() {
        return this.version;
    }

    @Override
    public void realmSet$version(long version) {
        this.version = version;
    }

    @Override
    public long realmGet$createTime() {
        return this.createTime;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public long realmGet$updateTime() {
        return this.updateTime;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String realmGet$owner() {
        return this.owner;
    }

    @Override
    public void realmSet$owner(String owner) {
        this.owner = owner;
    }
}
