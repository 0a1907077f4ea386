/*
 * Applies stepwise Realm schema upgrades when an opened database file's stored schema version is
 * older than the configured one. The callback opens a DynamicRealm on the same configuration, then
 * runs a chain of version checks. Each step changes classes or fields and bumps a local counter so
 * the next step matches; a file at version 3, for example, passes through every step from 3 to 17
 * in order. Several steps also rewrite existing rows through transform functions, one of which
 * wraps the stored migration object cast to IdCategoryRewriter. The DynamicRealm is closed in a
 * finally block whether or not a step fails.
 */
package app.core.data.store.db.realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.internal.OsSharedRealm;

/**
 * Realm invokes onMigrationNeeded on this callback; the stored migration object is used only after
 * being cast for the record id rewrite step.
 */
public class SchemaMigrationCallback implements OsSharedRealm.MigrationCallback {
    public final RealmMigration migration;

    /**
     * The argument must be an IdCategoryRewriter at run time, because onMigrationNeeded casts it
     * and would otherwise throw ClassCastException.
     */
    public SchemaMigrationCallback(RealmMigration schema) {
        migration = schema;
    }

    @Override
    public void onMigrationNeeded(OsSharedRealm realm, long oldVersion, long newVersion) {
        // A DynamicRealm addresses classes and fields by string names, so the steps can edit the
        // schema without generated model classes; opening it from the same configuration makes it
        // work on the same file.
        final DynamicRealm migrationContext = DynamicRealm.getInstance(realm.getConfiguration());
        try {
        // The cast runs before any schema change, so a wrong migration type fails before any step
        // touches the file; its result is needed only by the 15-to-16 step.
        final IdCategoryRewriter rewriter = (IdCategoryRewriter) migration;
        final RealmSchema schemaBuilder = migrationContext.getSchema();
        // The counter starts at the stored version and every step increments it, so these plain if
        // blocks act like fall-through cases. Old version 0 runs all eighteen steps, and old
        // version 16 runs only the last two.
        long migrationVersion = oldVersion;

        if(migrationVersion==0){
            //migrate to version 1
            //初始的通讯录实体
            if (!schemaBuilder.contains("RealmAddressBookEntity")) {
                // Guarded by contains so a file that already has this class is not created twice.
                schemaBuilder.create("RealmAddressBookEntity")
                        .addField("uid", String.class)
                        .addField("contact", String.class)
                        .addField("remark", String.class)
                        .addField("headUrl", String.class)
                        .addField("owner", String.class);
            }
            migrationVersion++;
        }

        // Renaming keeps the existing contact values, now under the field name.
        if(migrationVersion==1){
            //migrate to version 2
            //联系人新增姓名字段
            schemaBuilder.get("RealmAddressBookEntity")
                    .renameField("contact", "name")
                    .addField("idoId", String.class)
                    .addField("phone", String.class);
            migrationVersion++;
        }

        if(migrationVersion==2){
            //migrate to version 3
            //通知实体，联系人新增状态字段
            schemaBuilder.get("RealmAddressBookEntity")
                    .addField("state", String.class);
            if (!schemaBuilder.contains("RealmNotificationEntity")) {
                schemaBuilder.create("RealmNotificationEntity")
                        .addField("id", String.class)
                        .addField("type", String.class)
                        .addField("title", String.class)
                        .addField("msg", String.class)
                        .addField("unread", Boolean.TYPE, FieldAttribute.REQUIRED)
                        .addField("ack", String.class)
                        .addField("extras", String.class)
                        .addField("version", Long.TYPE, FieldAttribute.REQUIRED)
                        .addField("createTime", Long.TYPE, FieldAttribute.REQUIRED)
                        .addField("updateTime", Long.TYPE, FieldAttribute.REQUIRED)
                        .addField("owner", String.class);
            }
            migrationVersion++;
        }

        if(migrationVersion==3){
            //migrate to version 4
            schemaBuilder.get("RealmAddressBookEntity")
                    .addField("color", String.class);
            migrationVersion++;
        }

        if(migrationVersion==4){
            //migrate to version 5
            schemaBuilder.get("RealmAddressBookEntity")
                    .addField("onBlacklist", Boolean.TYPE);
            migrationVersion++;
        }

        if(migrationVersion==5){
            //migrate to version 6
            schemaBuilder.get("RealmVertexEntity")
                    .addField("remark", String.class);
            migrationVersion++;
        }

        if(migrationVersion==6){
            //migrate to version 7
            if (!schemaBuilder.contains("RealmVertexHistoryEntity")) {
                schemaBuilder.create("RealmVertexHistoryEntity")
                        .addField("id", String.class)
                        .addField("owner", String.class)
                        .addField("creator", String.class)
                        .addField("env", String.class)
                        .addField("name", String.class)
                        .addField("typ", String.class)
                        .addField("data", String.class)
                        .addField("sharedCount", Integer.TYPE, FieldAttribute.REQUIRED)
                        .addRealmListField("donees", schemaBuilder.get("RealmString"))
                        .addField("version", Long.TYPE, FieldAttribute.REQUIRED)
                        .addField("createTime", Long.TYPE, FieldAttribute.REQUIRED)
                        .addField("updateTime", Long.TYPE, FieldAttribute.REQUIRED)
                        .addField("sharedTime", Long.TYPE, FieldAttribute.REQUIRED)
                        .addRealmListField("children", schemaBuilder.get("RealmString"))
                        .addRealmListField("vertexUrls", schemaBuilder.get("RealmVertexUrlEntity"))
                        .addField("remark", String.class);
            }
            migrationVersion++;
        }

        if(migrationVersion==7){
            //migrate to version 8
            schemaBuilder.get("RealmVertexEntity")
                    .addField("remarkUpdateTime", Long.TYPE, FieldAttribute.REQUIRED);
            // RealmVertexHistoryEntity comes from the 6-to-7 step, or already existed when that
            // step's contains guard skipped creation.
            schemaBuilder.get("RealmVertexHistoryEntity")
                    .addField("remarkUpdateTime", Long.TYPE, FieldAttribute.REQUIRED);
            migrationVersion++;
        }
        if(migrationVersion==8){
            //migrate to version 9
            //数据源增加归属机构字段
            schemaBuilder.get("RealmVertexEntity")
                    .addField("org", String.class)
                    .transform(CreatorOrgSetter.INSTANCE);
            schemaBuilder.get("RealmVertexHistoryEntity")
                    .addField("org", String.class)
                    .transform(CreatorOrgMapper.INSTANCE);
            schemaBuilder.get("RealmVertexRecordEntity")
                    .addField("org", String.class)
                    .transform(OwnerOrgMapper.INSTANCE);

            //新增群组表
            if (!schemaBuilder.contains("RealmGroupEntity")) {
                // The schema handle is kept because its list fields need the member and privilege
                // classes to exist first; all three list fields are added only when this step
                // creates the group class.
                RealmObjectSchema groupSchema = schemaBuilder.create("RealmGroupEntity")
                        .addField("id", String.class)
                        .addField("name", String.class)
                        .addField("owner", String.class)
                        .addField("creator", String.class)
                        .addField("data", String.class)
                        .addField("visibility", String.class)
                        .addField("sharedCount", Integer.TYPE, FieldAttribute.REQUIRED)
                        .addField("version", Long.TYPE, FieldAttribute.REQUIRED)
                        .addField("createTime", Long.TYPE, FieldAttribute.REQUIRED)
                        .addField("updateTime", Long.TYPE, FieldAttribute.REQUIRED);

                if (!schemaBuilder.contains("RealmGroupMemberEntity")) {
                    //适用于群员表
                    schemaBuilder.create("RealmGroupMemberEntity")
                            .addField("groupId", String.class)
                            .addField("memberId", String.class)
                            .addField("role", String.class)
                            .addField("memberName", String.class)
                            .addField("headUrl", String.class)
                            .addField("color", String.class)
                            .addField("idoId", String.class);
                }
                groupSchema.addRealmListField("members", schemaBuilder.get("RealmGroupMemberEntity"));

                if (!schemaBuilder.contains("RealmGroupPrivilegeEntity")) {
                    //群组权限表
                    schemaBuilder.create("RealmGroupPrivilegeEntity")
                            .addField("groupId", String.class)
                            .addField("memberId", String.class)
                            .addField("vertexId", String.class)
                            .addField("acl", Integer.TYPE, FieldAttribute.REQUIRED);

                }
                groupSchema.addRealmListField("acls", schemaBuilder.get("RealmGroupPrivilegeEntity"));

                // exitedMembers links to the same member class as members, so both lists hold
                // RealmGroupMemberEntity objects.
                groupSchema.addRealmListField("exitedMembers", schemaBuilder.get("RealmGroupMemberEntity"));

            }
            migrationVersion++;
        }
        if(migrationVersion==9){
            //migrate to version 10
            //添加入群时间
            schemaBuilder.get("RealmGroupMemberEntity")
                    .addField("joinTime", Long.TYPE, FieldAttribute.REQUIRED);
            migrationVersion++;
        }
        if(migrationVersion==10){
            //migrate to version 11
            //正文新增类型字段
            schemaBuilder.get("RealmVertexRecordEntity")
                    .addField("typ", String.class);
            migrationVersion++;
        }

        if(migrationVersion==11){
            //migrate to version 12
            schemaBuilder.get("RealmVertexEntity")
                    .addRealmListField("noteChildren", schemaBuilder.get("RealmString"));
            schemaBuilder.get("RealmVertexHistoryEntity")
                    .addRealmListField("noteChildren", schemaBuilder.get("RealmString"));
            migrationVersion++;
        }

        if(migrationVersion==12){
            //migrate to version 13
            //配置表
            schemaBuilder.create("RealmConfigEntity")
                    .addField("key", String.class)
                    .addField("name", String.class)
                    .addField("value", String.class)
                    .addField("data", String.class)
                    .addField("createTimestamp", String.class)
                    .addField("version", String.class)
                    .addField("appCode", String.class)
                    .addField("configCategory", Integer.TYPE, FieldAttribute.REQUIRED)
                    .addField("categoryCode", String.class);
            migrationVersion++;
        }
        if (migrationVersion == 13) {
            //migrate to version 14
            schemaBuilder.create("RealmPelbeTixEntity")
                    .addField("followId", String.class)
                    .addField("vertexId", String.class)
                    .addField("owner", String.class)
                    .addField("org", String.class)
                    .addField("sortKey", String.class)
                    .addField("createTime", Long.TYPE, FieldAttribute.REQUIRED)
                    .addField("updateTime", Long.TYPE, FieldAttribute.REQUIRED);
            migrationVersion++;
        }

        if (migrationVersion == 14) {
            //migrate to version 15
            schemaBuilder.get("RealmVertexRecordEntity")
                    .addField("categoryId", String.class)
                    .transform(CategoryIdExtractor.INSTANCE);
            migrationVersion++;
        }

        if (migrationVersion == 15) {
            //migrate to version 16
            schemaBuilder.get("RealmVertexRecordEntity")
                    .transform(new RecordIdRewriter(rewriter));
            migrationVersion++;
        }

        if (migrationVersion == 16) {
            //migrate to version 17
            schemaBuilder.get("RealmGroupEntity")
                    .addField("syntaxCheck", String.class);
            migrationVersion++;
        }

        if (migrationVersion == 17) {
            //migrate to version 18
            schemaBuilder.get("RealmGroupEntity")
                    .transform(SyntaxCheckSetter.INSTANCE);
        }
        } finally {
            // Closing in finally releases the DynamicRealm even if a step throws, so the instance
            // opened at the start never outlives this call.
            migrationContext.close();
        }
    }
}
