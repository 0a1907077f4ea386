package com.selvotra.data.center.database.realm.utils;

/**
 * The last migration step in MyRealmMigration must end at this value.
 */
public class RealmConfigConstants {

    /**
     * Realm 数据库 Schema 版本号
     * <p>
     * 数据结构发生变化，必须要同步更新这个版本号，否则会报异常
     * <p>
     * 后续任何更改都必须在MyRealmMigration里判断currentVersion对应的操作
     *
     * @see com.selvotra.data.center.database.realm.model.MyRealmMigration
     */
    public static final int REALM_SCHEMA_VERSION = 8;


}
