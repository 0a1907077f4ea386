// Stand-in for the proxy interface Realm's build generates for RealmNotificationEntity
// (Realm is served only with Android native libraries): the accessors of its stored fields.
package io.realm;

public interface com_selvotra_data_center_notification_model_entity_RealmNotificationEntityRealmProxyInterface {
    String realmGet$ack();
    void realmSet$ack(String value);
    long realmGet$createTime();
    void realmSet$createTime(long value);
    String realmGet$extras();
    void realmSet$extras(String value);
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$msg();
    void realmSet$msg(String value);
    String realmGet$owner();
    void realmSet$owner(String value);
    String realmGet$title();
    void realmSet$title(String value);
    String realmGet$type();
    void realmSet$type(String value);
    boolean realmGet$unread();
    void realmSet$unread(boolean value);
    long realmGet$updateTime();
    void realmSet$updateTime(long value);
    long realmGet$version();
    void realmSet$version(long value);
}
