package i.b;

import app.core.data.store.db.realm.migration.CategoryIdExtractor;
import app.core.data.store.db.realm.migration.CreatorOrgMapper;
import app.core.data.store.db.realm.migration.CreatorOrgSetter;
import app.core.data.store.db.realm.migration.IdCategoryRewriter;
import app.core.data.store.db.realm.migration.OwnerOrgMapper;
import app.core.data.store.db.realm.migration.RecordIdRewriter;
import app.core.data.store.db.realm.migration.SyntaxCheckSetter;
import io.realm.FieldAttribute;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Table;

/**
 * Migration callback that moves a stored schema from oldVersion up to version 18, one step at a
 * time.
 */
public class c implements OsSharedRealm.MigrationCallback {
    public final d0 a;

    public c(d0 schema) {
        a = schema;
    }

    /**
     * newVersion is never read, and an oldVersion of 18 or more matches no step and leaves the
     * schema untouched.
     */
    @Override
    public void onMigrationNeeded(OsSharedRealm realm, long oldVersion, long newVersion) {
        final i_2 migrationContext = new i_2(realm);
        // The schema passed to the constructor must also implement IdCategoryRewriter, or this
        // cast throws ClassCastException before any step runs.
        final IdCategoryRewriter rewriter = (IdCategoryRewriter) a;
        final k0 schemaBuilder = migrationContext.k;
        // Each block runs only when this equals its source version and then increments it, so
        // blocks chain in order; for example, oldVersion 5 runs the steps for 5 through 17.
        long migrationVersion = oldVersion;

        if(migrationVersion==0){
            //migrate to version 1
            //初始的通讯录实体
            if (!schemaBuilder.e.e.hasTable(Table.i("RealmAddressBookEntity"))) {
                // Runs only when no RealmAddressBookEntity table exists yet; the version still
                // advances either way.
                schemaBuilder.c("RealmAddressBookEntity")
                        .a("uid", String.class)
                        .a("contact", String.class)
                        .a("remark", String.class)
                        .a("headUrl", String.class)
                        .a("owner", String.class);
            }
            migrationVersion++;
        }

        if(migrationVersion==1){
            //migrate to version 2
            //联系人新增姓名字段
            schemaBuilder.d("RealmAddressBookEntity")
                    .h("contact", "name")
                    .a("idoId", String.class)
                    .a("phone", String.class);
            migrationVersion++;
        }

        // The address book state column and the notification table belong to the same step, so
        // both are applied from version 2.
        if(migrationVersion==2){
            //migrate to version 3
            //通知实体，联系人新增状态字段
            schemaBuilder.d("RealmAddressBookEntity")
                    .a("state", String.class);
            if (!schemaBuilder.e.e.hasTable(Table.i("RealmNotificationEntity"))) {
                schemaBuilder.c("RealmNotificationEntity")
                        .a("id", String.class)
                        .a("type", String.class)
                        .a("title", String.class)
                        .a("msg", String.class)
                        .a("unread", Boolean.TYPE, FieldAttribute.REQUIRED)
                        .a("ack", String.class)
                        .a("extras", String.class)
                        .a("version", Long.TYPE, FieldAttribute.REQUIRED)
                        .a("createTime", Long.TYPE, FieldAttribute.REQUIRED)
                        .a("updateTime", Long.TYPE, FieldAttribute.REQUIRED)
                        .a("owner", String.class);
            }
            migrationVersion++;
        }

        if(migrationVersion==3){
            //migrate to version 4
            schemaBuilder.d("RealmAddressBookEntity")
                    .a("color", String.class);
            migrationVersion++;
        }

        if(migrationVersion==4){
            //migrate to version 5
            schemaBuilder.d("RealmAddressBookEntity")
                    .a("onBlacklist", Boolean.TYPE);
            migrationVersion++;
        }

        if(migrationVersion==5){
            //migrate to version 6
            schemaBuilder.d("RealmVertexEntity")
                    .a("remark", String.class);
            migrationVersion++;
        }

        if(migrationVersion==6){
            //migrate to version 7
            if (!schemaBuilder.e.e.hasTable(Table.i("RealmVertexHistoryEntity"))) {
                schemaBuilder.c("RealmVertexHistoryEntity")
                        .a("id", String.class)
                        .a("owner", String.class)
                        .a("creator", String.class)
                        .a("env", String.class)
                        .a("name", String.class)
                        .a("typ", String.class)
                        .a("data", String.class)
                        .a("sharedCount", Integer.TYPE, FieldAttribute.REQUIRED)
                        .b("donees", schemaBuilder.d("RealmString"))
                        .a("version", Long.TYPE, FieldAttribute.REQUIRED)
                        .a("createTime", Long.TYPE, FieldAttribute.REQUIRED)
                        .a("updateTime", Long.TYPE, FieldAttribute.REQUIRED)
                        .a("sharedTime", Long.TYPE, FieldAttribute.REQUIRED)
                        .b("children", schemaBuilder.d("RealmString"))
                        .b("vertexUrls", schemaBuilder.d("RealmVertexUrlEntity"))
                        .a("remark", String.class);
            }
            migrationVersion++;
        }

        // remarkUpdateTime is added to both vertex tables so the two stay aligned.
        if(migrationVersion==7){
            //migrate to version 8
            schemaBuilder.d("RealmVertexEntity")
                    .a("remarkUpdateTime", Long.TYPE, FieldAttribute.REQUIRED);
            schemaBuilder.d("RealmVertexHistoryEntity")
                    .a("remarkUpdateTime", Long.TYPE, FieldAttribute.REQUIRED);
            migrationVersion++;
        }
        // Each org column appears in the chain before its CreatorOrgSetter, CreatorOrgMapper or
        // OwnerOrgMapper call; keep that order within each table.
        if(migrationVersion==8){
            //migrate to version 9
            //数据源增加归属机构字段
            schemaBuilder.d("RealmVertexEntity")
                    .a("org", String.class)
                    .i(CreatorOrgSetter.INSTANCE);
            schemaBuilder.d("RealmVertexHistoryEntity")
                    .a("org", String.class)
                    .i(CreatorOrgMapper.INSTANCE);
            schemaBuilder.d("RealmVertexRecordEntity")
                    .a("org", String.class)
                    .i(OwnerOrgMapper.INSTANCE);

            //新增群组表
            if (!schemaBuilder.e.e.hasTable(Table.i("RealmGroupEntity"))) {
                // The member and privilege tables are checked only when RealmGroupEntity is
                // absent; if the group table already exists, this whole block is skipped.
                i0 groupSchema = schemaBuilder.c("RealmGroupEntity")
                        .a("id", String.class)
                        .a("name", String.class)
                        .a("owner", String.class)
                        .a("creator", String.class)
                        .a("data", String.class)
                        .a("visibility", String.class)
                        .a("sharedCount", Integer.TYPE, FieldAttribute.REQUIRED)
                        .a("version", Long.TYPE, FieldAttribute.REQUIRED)
                        .a("createTime", Long.TYPE, FieldAttribute.REQUIRED)
                        .a("updateTime", Long.TYPE, FieldAttribute.REQUIRED);

                // RealmGroupMemberEntity must be in place before the members link below, and the
                // same table also backs exitedMembers.
                if (!schemaBuilder.e.e.hasTable(Table.i("RealmGroupMemberEntity"))) {
                    //适用于群员表
                    schemaBuilder.c("RealmGroupMemberEntity")
                            .a("groupId", String.class)
                            .a("memberId", String.class)
                            .a("role", String.class)
                            .a("memberName", String.class)
                            .a("headUrl", String.class)
                            .a("color", String.class)
                            .a("idoId", String.class);
                }
                groupSchema.b("members", schemaBuilder.d("RealmGroupMemberEntity"));

                // Created only when missing, then linked as acls on the group table.
                if (!schemaBuilder.e.e.hasTable(Table.i("RealmGroupPrivilegeEntity"))) {
                    //群组权限表
                    schemaBuilder.c("RealmGroupPrivilegeEntity")
                            .a("groupId", String.class)
                            .a("memberId", String.class)
                            .a("vertexId", String.class)
                            .a("acl", Integer.TYPE, FieldAttribute.REQUIRED);

                }
                groupSchema.b("acls", schemaBuilder.d("RealmGroupPrivilegeEntity"));

                groupSchema.b("exitedMembers", schemaBuilder.d("RealmGroupMemberEntity"));

            }
            migrationVersion++;
        }
        // joinTime goes onto the member table that the version 9 step set up.
        if(migrationVersion==9){
            //migrate to version 10
            //添加入群时间
            schemaBuilder.d("RealmGroupMemberEntity")
                    .a("joinTime", Long.TYPE, FieldAttribute.REQUIRED);
            migrationVersion++;
        }
        if(migrationVersion==10){
            //migrate to version 11
            //正文新增类型字段
            schemaBuilder.d("RealmVertexRecordEntity")
                    .a("typ", String.class);
            migrationVersion++;
        }

        if(migrationVersion==11){
            //migrate to version 12
            schemaBuilder.d("RealmVertexEntity")
                    .b("noteChildren", schemaBuilder.d("RealmString"));
            schemaBuilder.d("RealmVertexHistoryEntity")
                    .b("noteChildren", schemaBuilder.d("RealmString"));
            migrationVersion++;
        }

        if(migrationVersion==12){
            //migrate to version 13
            //配置表
            schemaBuilder.c("RealmConfigEntity")
                    .a("key", String.class)
                    .a("name", String.class)
                    .a("value", String.class)
                    .a("data", String.class)
                    .a("createTimestamp", String.class)
                    .a("version", String.class)
                    .a("appCode", String.class)
                    .a("configCategory", Integer.TYPE, FieldAttribute.REQUIRED)
                    .a("categoryCode", String.class);
            migrationVersion++;
        }
        if (migrationVersion == 13) {
            //migrate to version 14
            schemaBuilder.c("RealmPelbeTixEntity")
                    .a("followId", String.class)
                    .a("vertexId", String.class)
                    .a("owner", String.class)
                    .a("org", String.class)
                    .a("sortKey", String.class)
                    .a("createTime", Long.TYPE, FieldAttribute.REQUIRED)
                    .a("updateTime", Long.TYPE, FieldAttribute.REQUIRED);
            migrationVersion++;
        }

        // categoryId is added before CategoryIdExtractor in the same chain.
        if (migrationVersion == 14) {
            //migrate to version 15
            schemaBuilder.d("RealmVertexRecordEntity")
                    .a("categoryId", String.class)
                    .i(CategoryIdExtractor.INSTANCE);
            migrationVersion++;
        }

        // RecordIdRewriter wraps the schema object that was cast to IdCategoryRewriter at the
        // start.
        if (migrationVersion == 15) {
            //migrate to version 16
            schemaBuilder.d("RealmVertexRecordEntity")
                    .i(new RecordIdRewriter(rewriter));
            migrationVersion++;
        }

        // syntaxCheck is added here, one step before SyntaxCheckSetter runs on the group table.
        if (migrationVersion == 16) {
            //migrate to version 17
            schemaBuilder.d("RealmGroupEntity")
                    .a("syntaxCheck", String.class);
            migrationVersion++;
        }

        // The last step does not increment migrationVersion; a new step 18 to 19 needs the
        // increment added here first.
        if (migrationVersion == 17) {
            //migrate to version 18
            schemaBuilder.d("RealmGroupEntity")
                    .i(SyntaxCheckSetter.INSTANCE);
        }
    }
}
