/*
 * Upgrades an on-device Realm schema step by step from any older version up to version 8, the
 * value of RealmConfigConstants.REALM_SCHEMA_VERSION. migrate starts a counter at oldVersion and
 * runs a chain of if-blocks. Each block applies one version's changes and then bumps the counter,
 * so a database at version 3 falls through blocks 3 to 7 in order. newVersion is never read, so
 * the last block fixes the end point. Classes are created only when absent, while the field
 * additions and the rename assume the class already exists.
 */
package com.selvotra.data.center.database.realm.model;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * 当有改动时，应在{@link com.selvotra.data.center.database.realm.utils.RealmConfigConstants#REALM_SCHEMA_VERSION}的基础上+1
 * 并写好对应的migrate代码
 * 否则会crash
 */
public class MyRealmMigration implements RealmMigration {
    /**
     * Realm calls this when the stored schema version is older than the configured one. The
     * DynamicRealm API addresses classes and fields by string name, so every name here must match
     * the model classes exactly.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // The counter starts at the stored version. Each block tests it with == and then
        // increments it, so the blocks must stay in ascending order for later steps to see earlier
        // changes.
        Long currentVersion = oldVersion;

        if (currentVersion == 0L) {
            // The guard skips creation when a class of this name already exists, so the step does
            // not fail on an existing class.
            if (!schema.contains("RealmAddressBookEntity")) {
                RealmObjectSchema objectSchema = schema.create("RealmAddressBookEntity");
                objectSchema.addField("uid", String.class);
                objectSchema.addField("contact", String.class);
                objectSchema.addField("remark", String.class);
                objectSchema.addField("headUrl", String.class);
                objectSchema.addField("owner", String.class);
            }
            currentVersion++;
        }

        // renameField keeps the values stored under contact and moves them to name, which removing
        // and re-adding the field would not do.
        if (currentVersion == 1L) {
            //新增字段idoId和phone，同时修改字段contact为name
            schema.get("RealmAddressBookEntity")
                    .renameField("contact", "name")
                    .addField("idoId", String.class)
                    .addField("phone", String.class);
            currentVersion++;
        }

        if (currentVersion == 2L) {
            //AddressBookEntity 添加好友申请状态
            schema.get("RealmAddressBookEntity")
                    .addField("state", String.class);
            //新增NotificationEntity
            if (!schema.contains("RealmNotificationEntity")) {
                RealmObjectSchema objectSchema = schema.create("RealmNotificationEntity");
                objectSchema.addField("id", String.class);
                objectSchema.addField("type", String.class);
                objectSchema.addField("title", String.class);
                objectSchema.addField("msg", String.class);
                // Primitive fields are added with REQUIRED so they are non-nullable like their
                // Java types, while the String fields stay nullable.
                objectSchema.addField("unread", boolean.class, FieldAttribute.REQUIRED);
                objectSchema.addField("ack", String.class);
                objectSchema.addField("extras", String.class);
                objectSchema.addField("version", long.class, FieldAttribute.REQUIRED);

                objectSchema.addField("createTime", long.class, FieldAttribute.REQUIRED);
                objectSchema.addField("updateTime", long.class, FieldAttribute.REQUIRED);
                objectSchema.addField("owner", String.class);
            }
            currentVersion++;
        }

        if (currentVersion == 3L) {
            //AddressBookEntity 添加颜色字段
            schema.get("RealmAddressBookEntity")
                    .addField("color", String.class);
            currentVersion++;
        }

        if (currentVersion == 4L) {
            //AddressBookEntity 添加黑名单状态
            schema.get("RealmAddressBookEntity")
                    .addField("onBlacklist", boolean.class);
            currentVersion++;
        }

        if (currentVersion == 5L) {
            //VertexEntity添加 remark
            schema.get("RealmVertexEntity")
                    .addField("remark", String.class);
            currentVersion++;
        }

        if (currentVersion == 6L) {
            //新增RealmVertexHistoryEntity
            if (!schema.contains("RealmVertexHistoryEntity")) {
                // The list fields take their element schema from schema.get, so RealmString and
                // RealmVertexUrlEntity must already be in the schema when this step runs.
                RealmObjectSchema objectSchema = schema.create("RealmVertexHistoryEntity")
                        .addField("id", String.class)
                        .addField("owner", String.class)
                        .addField("creator", String.class)
                        .addField("env", String.class)
                        .addField("name", String.class)
                        .addField("typ", String.class)
                        .addField("data", String.class)
                        .addField("sharedCount", int.class, FieldAttribute.REQUIRED)
                        .addRealmListField("donees", schema.get("RealmString"))
                        .addField("version", long.class, FieldAttribute.REQUIRED)
                        .addField("createTime", long.class, FieldAttribute.REQUIRED)
                        .addField("updateTime", long.class, FieldAttribute.REQUIRED)
                        .addField("sharedTime", long.class, FieldAttribute.REQUIRED)
                        .addRealmListField("children", schema.get("RealmString"))
                        .addRealmListField("vertexUrls", schema.get("RealmVertexUrlEntity"))
                        .addField("remark", String.class);
            }
            currentVersion++;
        }

        if (currentVersion == 7L) {
            //VertexEntity 和 VertexHistoryEntity 添加 remarkUpdateTime
            schema.get("RealmVertexEntity")
                    .addField("remarkUpdateTime", long.class, FieldAttribute.REQUIRED);
            // This needs the class created in the version-6 step, which is one more reason the
            // blocks must run in order.
            schema.get("RealmVertexHistoryEntity")
                    .addField("remarkUpdateTime", long.class, FieldAttribute.REQUIRED);
            // After this increment the counter is 8. A later schema change needs a new block
            // testing 8L and the constant raised to 9.
            currentVersion++;
        }
    }
}
