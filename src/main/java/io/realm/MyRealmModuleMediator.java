/*
 * Routes the per-class operations of a Realm module to the proxy class of each of its 14 model
 * classes: copying into a realm, building column info, detached copies, expected schemas, schema
 * names, embedded checks and new proxy instances. Each override first finds the model class,
 * taking a proxy object's superclass where an object is passed. It then walks an if-else chain
 * that compares that class with Class.equals and calls the matching proxy's static method or
 * constructor. The only shared state is the unmodifiable MODEL_CLASSES set, which the static
 * initializer fills before any method can run. newInstance alone needs an order of calls: it loads
 * the BaseRealm object context before building a proxy and clears it afterwards.
 */
package io.realm;

import com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity;
import com.selvotra.data.center.command.model.entity.RealmCommandEntity;
import com.selvotra.data.center.config.model.entity.RealmConfigEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupMemberEntity;
import com.selvotra.data.center.group.model.entity.RealmGroupPrivilegeEntity;
import com.selvotra.data.center.id.model.entity.RealmIdEntity;
import com.selvotra.data.center.notification.model.entity.RealmNotificationEntity;
import com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity;
import com.selvotra.data.center.vertex.follow.model.entity.RealmPelbeTixEntity;
import com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexEntity;
import com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity;

import app.core.data.store.db.realm.migration.StringValueEntity;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import io.realm.annotations.RealmModule;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Every method dispatches by exact class through one chain per model class. Adding a model class
 * means adding it to MODEL_CLASSES, to the map in getExpectedObjectSchemaInfoMap(), and to a branch in each chain. A class missing from a
 * chain reaches that chain's final throw.
 */
@RealmModule
public class MyRealmModuleMediator extends RealmProxyMediator {

    /**
     * Built once in the static block and wrapped as unmodifiable, so getModelClasses() can hand out this same
     * instance and any add or remove through it throws UnsupportedOperationException. Its members
     * must be the same classes that every dispatch chain below lists.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    static {
        // The 14 given here is only an initial capacity, matching the number of adds below; it is
        // not a limit, and adding a fifteenth class still works because the set grows.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(14);
        // A HashSet keeps no insertion order, so the order of these adds has no effect on the
        // order getModelClasses() callers see when iterating; only which classes are members
        // matters.
        modelClasses.add(RealmVertexEntity.class);
        modelClasses.add(RealmIdEntity.class);
        modelClasses.add(RealmGroupEntity.class);
        modelClasses.add(RealmVertexRecordEntity.class);
        modelClasses.add(RealmGroupMemberEntity.class);
        modelClasses.add(RealmPelbeTixEntity.class);
        modelClasses.add(RealmVertexHistoryEntity.class);
        modelClasses.add(RealmNotificationEntity.class);
        modelClasses.add(RealmConfigEntity.class);
        modelClasses.add(RealmGroupPrivilegeEntity.class);
        modelClasses.add(RealmAddressBookEntity.class);
        modelClasses.add(RealmCommandEntity.class);
        modelClasses.add(RealmVertexUrlEntity.class);
        // This is the only class here outside the com.selvotra.data.center packages.
        modelClasses.add(StringValueEntity.class);
        // The mutable local set is not stored anywhere else, so once it is wrapped here nothing
        // can change the members of MODEL_CLASSES after class initialization.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    // Copies the object into the realm, or updates it, through the proxy of its model class.
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm taskRunner, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy object's model class is its superclass
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Matching uses equals on Class, so a subclass never matches its parent's branch. A proxy
        // of RealmVertexEntity becomes RealmVertexEntity through the superclass step above and
        // matches here. An unmanaged object of an unlisted class keeps its own class and falls to
        // the final throw.
        if (clazz.equals(RealmVertexEntity.class)) {
            // Only the branch that matches runs, so getSchema() is called once for a known class
            // and not at all for an unknown one.
            RealmSchema schema = taskRunner.getSchema();
            // The column info is looked up by the model class, never by the proxy class, and cast
            // to the proxy's own nested column info type.
            return clazz.cast(com_selvotra_data_center_vertex_model_entity_RealmVertexEntityRealmProxy.copyOrUpdate(taskRunner, (com_selvotra_data_center_vertex_model_entity_RealmVertexEntityRealmProxy.RealmVertexEntityColumnInfo) schema.getColumnInfo(RealmVertexEntity.class), (RealmVertexEntity) obj, update, cache, flags));
        } else if (clazz.equals(RealmIdEntity.class)) {
            RealmSchema schema = taskRunner.getSchema();
            // update, cache and flags are handed on unchanged, and this method reads none of them.
            // Whether an existing row is overwritten is decided inside the proxy's copyOrUpdate,
            // not here.
            return clazz.cast(com_selvotra_data_center_id_model_entity_RealmIdEntityRealmProxy.copyOrUpdate(taskRunner, (com_selvotra_data_center_id_model_entity_RealmIdEntityRealmProxy.RealmIdEntityColumnInfo) schema.getColumnInfo(RealmIdEntity.class), (RealmIdEntity) obj, update, cache, flags));
        } else if (clazz.equals(RealmGroupEntity.class)) {
            RealmSchema schema = taskRunner.getSchema();
            return clazz.cast(com_selvotra_data_center_group_model_entity_RealmGroupEntityRealmProxy.copyOrUpdate(taskRunner, (com_selvotra_data_center_group_model_entity_RealmGroupEntityRealmProxy.RealmGroupEntityColumnInfo) schema.getColumnInfo(RealmGroupEntity.class), (RealmGroupEntity) obj, update, cache, flags));
        } else if (clazz.equals(RealmVertexRecordEntity.class)) {
            RealmSchema schema = taskRunner.getSchema();
            return clazz.cast(com_selvotra_data_center_record_vertex_model_entity_RealmVertexRecordEntityRealmProxy.copyOrUpdate(taskRunner, (com_selvotra_data_center_record_vertex_model_entity_RealmVertexRecordEntityRealmProxy.RealmVertexRecordEntityColumnInfo) schema.getColumnInfo(RealmVertexRecordEntity.class), (RealmVertexRecordEntity) obj, update, cache, flags));
        } else if (clazz.equals(RealmGroupMemberEntity.class)) {
            RealmSchema schema = taskRunner.getSchema();
            return clazz.cast(com_selvotra_data_center_group_model_entity_RealmGroupMemberEntityRealmProxy.copyOrUpdate(taskRunner, (com_selvotra_data_center_group_model_entity_RealmGroupMemberEntityRealmProxy.RealmGroupMemberEntityColumnInfo) schema.getColumnInfo(RealmGroupMemberEntity.class), (RealmGroupMemberEntity) obj, update, cache, flags));
        } else if (clazz.equals(RealmPelbeTixEntity.class)) {
            RealmSchema schema = taskRunner.getSchema();
            return clazz.cast(com_selvotra_data_center_vertex_follow_model_entity_RealmPelbeTixEntityRealmProxy.copyOrUpdate(taskRunner, (com_selvotra_data_center_vertex_follow_model_entity_RealmPelbeTixEntityRealmProxy.RealmPelbeTixEntityColumnInfo) schema.getColumnInfo(RealmPelbeTixEntity.class), (RealmPelbeTixEntity) obj, update, cache, flags));
        } else if (clazz.equals(RealmVertexHistoryEntity.class)) {
            RealmSchema schema = taskRunner.getSchema();
            return clazz.cast(com_selvotra_data_center_vertex_history_model_entity_RealmVertexHistoryEntityRealmProxy.copyOrUpdate(taskRunner, (com_selvotra_data_center_vertex_history_model_entity_RealmVertexHistoryEntityRealmProxy.RealmVertexHistoryEntityColumnInfo) schema.getColumnInfo(RealmVertexHistoryEntity.class), (RealmVertexHistoryEntity) obj, update, cache, flags));
        } else if (clazz.equals(RealmNotificationEntity.class)) {
            RealmSchema schema = taskRunner.getSchema();
            return clazz.cast(com_selvotra_data_center_notification_model_entity_RealmNotificationEntityRealmProxy.copyOrUpdate(taskRunner, (com_selvotra_data_center_notification_model_entity_RealmNotificationEntityRealmProxy.RealmNotificationEntityColumnInfo) schema.getColumnInfo(RealmNotificationEntity.class), (RealmNotificationEntity) obj, update, cache, flags));
        } else if (clazz.equals(RealmConfigEntity.class)) {
            RealmSchema schema = taskRunner.getSchema();
            return clazz.cast(com_selvotra_data_center_config_model_entity_RealmConfigEntityRealmProxy.copyOrUpdate(taskRunner, (com_selvotra_data_center_config_model_entity_RealmConfigEntityRealmProxy.RealmConfigEntityColumnInfo) schema.getColumnInfo(RealmConfigEntity.class), (RealmConfigEntity) obj, update, cache, flags));
        } else if (clazz.equals(RealmGroupPrivilegeEntity.class)) {
            RealmSchema schema = taskRunner.getSchema();
            return clazz.cast(com_selvotra_data_center_group_model_entity_RealmGroupPrivilegeEntityRealmProxy.copyOrUpdate(taskRunner, (com_selvotra_data_center_group_model_entity_RealmGroupPrivilegeEntityRealmProxy.RealmGroupPrivilegeEntityColumnInfo) schema.getColumnInfo(RealmGroupPrivilegeEntity.class), (RealmGroupPrivilegeEntity) obj, update, cache, flags));
        } else if (clazz.equals(RealmAddressBookEntity.class)) {
            RealmSchema schema = taskRunner.getSchema();
            return clazz.cast(com_selvotra_data_center_address_book_model_entity_RealmAddressBookEntityRealmProxy.copyOrUpdate(taskRunner, (com_selvotra_data_center_address_book_model_entity_RealmAddressBookEntityRealmProxy.RealmAddressBookEntityColumnInfo) schema.getColumnInfo(RealmAddressBookEntity.class), (RealmAddressBookEntity) obj, update, cache, flags));
        } else if (clazz.equals(RealmCommandEntity.class)) {
            RealmSchema schema = taskRunner.getSchema();
            return clazz.cast(com_selvotra_data_center_command_model_entity_RealmCommandEntityRealmProxy.copyOrUpdate(taskRunner, (com_selvotra_data_center_command_model_entity_RealmCommandEntityRealmProxy.RealmCommandEntityColumnInfo) schema.getColumnInfo(RealmCommandEntity.class), (RealmCommandEntity) obj, update, cache, flags));
        } else if (clazz.equals(RealmVertexUrlEntity.class)) {
            RealmSchema schema = taskRunner.getSchema();
            return clazz.cast(com_selvotra_data_center_vertex_model_entity_RealmVertexUrlEntityRealmProxy.copyOrUpdate(taskRunner, (com_selvotra_data_center_vertex_model_entity_RealmVertexUrlEntityRealmProxy.RealmVertexUrlEntityColumnInfo) schema.getColumnInfo(RealmVertexUrlEntity.class), (RealmVertexUrlEntity) obj, update, cache, flags));
        } else if (clazz.equals(StringValueEntity.class)) {
            RealmSchema schema = taskRunner.getSchema();
            // StringValueEntity's proxy is the one named for RealmString, its schema name, in
            // every method of this class.
            return clazz.cast(com_selvotra_data_center_database_realm_model_RealmStringRealmProxy.copyOrUpdate(taskRunner, (com_selvotra_data_center_database_realm_model_RealmStringRealmProxy.RealmStringColumnInfo) schema.getColumnInfo(StringValueEntity.class), (StringValueEntity) obj, update, cache, flags));
        } else {
            // getMissingProxyClassException returns the exception and this line throws it, so the
            // method has no return after the chain. Every class absent from the branches above
            // ends here.
            throw getMissingProxyClassException(clazz);
        }
    }

    // Column info of the given model class.
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // A null clazz fails here with this message. getSimpleClassNameImpl and isEmbedded have no
        // such check and fail with a bare NullPointerException at clazz.equals.
        Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");

        // Here clazz is expected to be the model class itself, with no superclass step as in
        // copyOrUpdate. Passing a proxy class, such as the one for RealmIdEntity, matches no
        // branch and throws.
        if (clazz.equals(RealmVertexEntity.class)) {
            // The proxy builds its column info from the schemaInfo passed in. This mediator keeps
            // no column info of its own, so each call reflects the schema it is given.
            return com_selvotra_data_center_vertex_model_entity_RealmVertexEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmIdEntity.class)) {
            return com_selvotra_data_center_id_model_entity_RealmIdEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmGroupEntity.class)) {
            return com_selvotra_data_center_group_model_entity_RealmGroupEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmVertexRecordEntity.class)) {
            return com_selvotra_data_center_record_vertex_model_entity_RealmVertexRecordEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmGroupMemberEntity.class)) {
            return com_selvotra_data_center_group_model_entity_RealmGroupMemberEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmPelbeTixEntity.class)) {
            return com_selvotra_data_center_vertex_follow_model_entity_RealmPelbeTixEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmVertexHistoryEntity.class)) {
            return com_selvotra_data_center_vertex_history_model_entity_RealmVertexHistoryEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmNotificationEntity.class)) {
            return com_selvotra_data_center_notification_model_entity_RealmNotificationEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmConfigEntity.class)) {
            return com_selvotra_data_center_config_model_entity_RealmConfigEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmGroupPrivilegeEntity.class)) {
            return com_selvotra_data_center_group_model_entity_RealmGroupPrivilegeEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmAddressBookEntity.class)) {
            return com_selvotra_data_center_address_book_model_entity_RealmAddressBookEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmCommandEntity.class)) {
            return com_selvotra_data_center_command_model_entity_RealmCommandEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RealmVertexUrlEntity.class)) {
            return com_selvotra_data_center_vertex_model_entity_RealmVertexUrlEntityRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(StringValueEntity.class)) {
            // Reading the schema info initializes the proxy class
            OsObjectSchemaInfo expectedInfo = com_selvotra_data_center_database_realm_model_RealmStringRealmProxy.getExpectedObjectSchemaInfo();
            // Unlike the other classes, the column info is built with its constructor rather than
            // a createColumnInfo call.
            return new com_selvotra_data_center_database_realm_model_RealmStringRealmProxy.RealmStringColumnInfo(schemaInfo);
        } else {
            // Reached for any non-null class outside the chain, including proxy classes and
            // classes from other modules.
            throw getMissingProxyClassException(clazz);
        }
    }

    // Detached copy of the object, down to the given depth.
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int currentDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The object is a proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // If realmObject is not a proxy, its superclass is its declared parent. That parent
        // matches no branch unless it is itself a listed model class, so such a call normally ends
        // at the final throw.
        if (clazz.equals(RealmVertexEntity.class)) {
            // The proxy call takes the start depth second and the depth limit third. This passes 0
            // as the start and this method's currentDepth as the limit, so the value given here
            // decides how deep the copy goes.
            return clazz.cast(com_selvotra_data_center_vertex_model_entity_RealmVertexEntityRealmProxy.createDetachedCopy((RealmVertexEntity) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(RealmIdEntity.class)) {
            return clazz.cast(com_selvotra_data_center_id_model_entity_RealmIdEntityRealmProxy.createDetachedCopy((RealmIdEntity) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(RealmGroupEntity.class)) {
            return clazz.cast(com_selvotra_data_center_group_model_entity_RealmGroupEntityRealmProxy.createDetachedCopy((RealmGroupEntity) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(RealmVertexRecordEntity.class)) {
            return clazz.cast(com_selvotra_data_center_record_vertex_model_entity_RealmVertexRecordEntityRealmProxy.createDetachedCopy((RealmVertexRecordEntity) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(RealmGroupMemberEntity.class)) {
            return clazz.cast(com_selvotra_data_center_group_model_entity_RealmGroupMemberEntityRealmProxy.createDetachedCopy((RealmGroupMemberEntity) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(RealmPelbeTixEntity.class)) {
            return clazz.cast(com_selvotra_data_center_vertex_follow_model_entity_RealmPelbeTixEntityRealmProxy.createDetachedCopy((RealmPelbeTixEntity) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(RealmVertexHistoryEntity.class)) {
            return clazz.cast(com_selvotra_data_center_vertex_history_model_entity_RealmVertexHistoryEntityRealmProxy.createDetachedCopy((RealmVertexHistoryEntity) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(RealmNotificationEntity.class)) {
            return clazz.cast(com_selvotra_data_center_notification_model_entity_RealmNotificationEntityRealmProxy.createDetachedCopy((RealmNotificationEntity) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(RealmConfigEntity.class)) {
            return clazz.cast(com_selvotra_data_center_config_model_entity_RealmConfigEntityRealmProxy.createDetachedCopy((RealmConfigEntity) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(RealmGroupPrivilegeEntity.class)) {
            return clazz.cast(com_selvotra_data_center_group_model_entity_RealmGroupPrivilegeEntityRealmProxy.createDetachedCopy((RealmGroupPrivilegeEntity) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(RealmAddressBookEntity.class)) {
            return clazz.cast(com_selvotra_data_center_address_book_model_entity_RealmAddressBookEntityRealmProxy.createDetachedCopy((RealmAddressBookEntity) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(RealmCommandEntity.class)) {
            return clazz.cast(com_selvotra_data_center_command_model_entity_RealmCommandEntityRealmProxy.createDetachedCopy((RealmCommandEntity) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(RealmVertexUrlEntity.class)) {
            return clazz.cast(com_selvotra_data_center_vertex_model_entity_RealmVertexUrlEntityRealmProxy.createDetachedCopy((RealmVertexUrlEntity) realmObject, 0, currentDepth, cache));
        } else if (clazz.equals(StringValueEntity.class)) {
            return clazz.cast(com_selvotra_data_center_database_realm_model_RealmStringRealmProxy.createDetachedCopy((StringValueEntity) realmObject, 0, currentDepth, cache));
        } else {
            // A null realmObject never gets this far; it fails with a NullPointerException at
            // getClass() above.
            throw getMissingProxyClassException(clazz);
        }
    }

    // Expected object schema of every model class.
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A new map is built on each call, so a caller can change it without affecting later
        // calls. Its keys are the same 14 classes as MODEL_CLASSES.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>(14);
        // Keys are model classes, not proxy classes, the same objects the chains compare with
        // equals. Putting one class twice would replace its entry instead of adding a fifteenth.
        map.put(RealmVertexEntity.class, com_selvotra_data_center_vertex_model_entity_RealmVertexEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmIdEntity.class, com_selvotra_data_center_id_model_entity_RealmIdEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmGroupEntity.class, com_selvotra_data_center_group_model_entity_RealmGroupEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmVertexRecordEntity.class, com_selvotra_data_center_record_vertex_model_entity_RealmVertexRecordEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmGroupMemberEntity.class, com_selvotra_data_center_group_model_entity_RealmGroupMemberEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmPelbeTixEntity.class, com_selvotra_data_center_vertex_follow_model_entity_RealmPelbeTixEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmVertexHistoryEntity.class, com_selvotra_data_center_vertex_history_model_entity_RealmVertexHistoryEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmNotificationEntity.class, com_selvotra_data_center_notification_model_entity_RealmNotificationEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmConfigEntity.class, com_selvotra_data_center_config_model_entity_RealmConfigEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmGroupPrivilegeEntity.class, com_selvotra_data_center_group_model_entity_RealmGroupPrivilegeEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmAddressBookEntity.class, com_selvotra_data_center_address_book_model_entity_RealmAddressBookEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmCommandEntity.class, com_selvotra_data_center_command_model_entity_RealmCommandEntityRealmProxy.getExpectedObjectSchemaInfo());
        map.put(RealmVertexUrlEntity.class, com_selvotra_data_center_vertex_model_entity_RealmVertexUrlEntityRealmProxy.getExpectedObjectSchemaInfo());
        // Uses the same schema info that createColumnInfo reads for StringValueEntity.
        map.put(StringValueEntity.class, com_selvotra_data_center_database_realm_model_RealmStringRealmProxy.getExpectedObjectSchemaInfo());
        // A HashMap keeps no order, so iterating the result does not follow the order of the puts
        // above.
        return map;
    }

    // All model classes of this module.
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        // Every call returns the same instance, so callers may compare results by identity. Adding
        // to or removing from it fails because of the wrapper set up in the static block.
        return MODEL_CLASSES;
    }

    // Simple name of the model class.
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // The names are string literals, not clazz.getSimpleName(), so renaming a model class does
        // not change what is returned here. That is also how StringValueEntity can map to a
        // different name below.
        if (clazz.equals(RealmVertexEntity.class)) {
            return "RealmVertexEntity";
        } else if (clazz.equals(RealmIdEntity.class)) {
            return "RealmIdEntity";
        } else if (clazz.equals(RealmGroupEntity.class)) {
            return "RealmGroupEntity";
        } else if (clazz.equals(RealmVertexRecordEntity.class)) {
            return "RealmVertexRecordEntity";
        } else if (clazz.equals(RealmGroupMemberEntity.class)) {
            return "RealmGroupMemberEntity";
        } else if (clazz.equals(RealmPelbeTixEntity.class)) {
            return "RealmPelbeTixEntity";
        } else if (clazz.equals(RealmVertexHistoryEntity.class)) {
            return "RealmVertexHistoryEntity";
        } else if (clazz.equals(RealmNotificationEntity.class)) {
            return "RealmNotificationEntity";
        } else if (clazz.equals(RealmConfigEntity.class)) {
            return "RealmConfigEntity";
        } else if (clazz.equals(RealmGroupPrivilegeEntity.class)) {
            return "RealmGroupPrivilegeEntity";
        } else if (clazz.equals(RealmAddressBookEntity.class)) {
            return "RealmAddressBookEntity";
        } else if (clazz.equals(RealmCommandEntity.class)) {
            return "RealmCommandEntity";
        } else if (clazz.equals(RealmVertexUrlEntity.class)) {
            return "RealmVertexUrlEntity";
        } else if (clazz.equals(StringValueEntity.class)) {
            // This is the only branch whose string differs from the simple name of the class it
            // tests.
            return "RealmString";
        } else {
            // A proxy class passed here does not equal its model class, so it also ends at this
            // throw, as do classes from other modules.
            throw getMissingProxyClassException(clazz);
        }
    }

    // None of the model classes is embedded.
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Every listed branch returns false. Each class is still listed so that a class outside
        // this module throws instead of being reported as not embedded.
        if (clazz.equals(RealmVertexEntity.class)) {
            return false;
        } else if (clazz.equals(RealmIdEntity.class)) {
            return false;
        } else if (clazz.equals(RealmGroupEntity.class)) {
            return false;
        } else if (clazz.equals(RealmVertexRecordEntity.class)) {
            return false;
        } else if (clazz.equals(RealmGroupMemberEntity.class)) {
            return false;
        } else if (clazz.equals(RealmPelbeTixEntity.class)) {
            return false;
        } else if (clazz.equals(RealmVertexHistoryEntity.class)) {
            return false;
        } else if (clazz.equals(RealmNotificationEntity.class)) {
            return false;
        } else if (clazz.equals(RealmConfigEntity.class)) {
            return false;
        } else if (clazz.equals(RealmGroupPrivilegeEntity.class)) {
            return false;
        } else if (clazz.equals(RealmAddressBookEntity.class)) {
            return false;
        } else if (clazz.equals(RealmCommandEntity.class)) {
            return false;
        } else if (clazz.equals(RealmVertexUrlEntity.class)) {
            return false;
        } else if (clazz.equals(StringValueEntity.class)) {
            return false;
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    // New proxy instance of the model class, created while the object context holds the given row.
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched before the try so that the finally block clears this same
        // instance whichever way the method exits.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // This must run before the proxy constructor below, so the new proxy is created while
            // the context holds this row and column info. A baseRealm that is not a BaseRealm
            // throws ClassCastException here, and the finally still runs.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The null check comes after the context is set, so a null clazz still sets and then
            // clears the context before the NullPointerException reaches the caller.
            Objects.requireNonNull(clazz, "A class extending RealmObject must be provided");

            // acceptDefaultValue and excludeFields are only stored in the context above; this
            // method itself does not read them.
            if (clazz.equals(RealmVertexEntity.class)) {
                return clazz.cast(new com_selvotra_data_center_vertex_model_entity_RealmVertexEntityRealmProxy());
            } else if (clazz.equals(RealmIdEntity.class)) {
                return clazz.cast(new com_selvotra_data_center_id_model_entity_RealmIdEntityRealmProxy());
            } else if (clazz.equals(RealmGroupEntity.class)) {
                return clazz.cast(new com_selvotra_data_center_group_model_entity_RealmGroupEntityRealmProxy());
            } else if (clazz.equals(RealmVertexRecordEntity.class)) {
                return clazz.cast(new com_selvotra_data_center_record_vertex_model_entity_RealmVertexRecordEntityRealmProxy());
            } else if (clazz.equals(RealmGroupMemberEntity.class)) {
                return clazz.cast(new com_selvotra_data_center_group_model_entity_RealmGroupMemberEntityRealmProxy());
            } else if (clazz.equals(RealmPelbeTixEntity.class)) {
                return clazz.cast(new com_selvotra_data_center_vertex_follow_model_entity_RealmPelbeTixEntityRealmProxy());
            } else if (clazz.equals(RealmVertexHistoryEntity.class)) {
                return clazz.cast(new com_selvotra_data_center_vertex_history_model_entity_RealmVertexHistoryEntityRealmProxy());
            } else if (clazz.equals(RealmNotificationEntity.class)) {
                return clazz.cast(new com_selvotra_data_center_notification_model_entity_RealmNotificationEntityRealmProxy());
            } else if (clazz.equals(RealmConfigEntity.class)) {
                return clazz.cast(new com_selvotra_data_center_config_model_entity_RealmConfigEntityRealmProxy());
            } else if (clazz.equals(RealmGroupPrivilegeEntity.class)) {
                return clazz.cast(new com_selvotra_data_center_group_model_entity_RealmGroupPrivilegeEntityRealmProxy());
            } else if (clazz.equals(RealmAddressBookEntity.class)) {
                return clazz.cast(new com_selvotra_data_center_address_book_model_entity_RealmAddressBookEntityRealmProxy());
            } else if (clazz.equals(RealmCommandEntity.class)) {
                return clazz.cast(new com_selvotra_data_center_command_model_entity_RealmCommandEntityRealmProxy());
            } else if (clazz.equals(RealmVertexUrlEntity.class)) {
                return clazz.cast(new com_selvotra_data_center_vertex_model_entity_RealmVertexUrlEntityRealmProxy());
            } else if (clazz.equals(StringValueEntity.class)) {
                // StringValueEntity gets the RealmString proxy here too, so the object returned is
                // an instance of that proxy cast to the requested class.
                return clazz.cast(new com_selvotra_data_center_database_realm_model_RealmStringRealmProxy());
            } else {
                // Thrown from inside the try, so the context is cleared before the exception
                // leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit: a normal return, the missing-proxy throw, a ClassCastException
            // or the null-check failure. Without it the context would keep this row, realm and
            // column info for a later call.
            objectContext.clear();
        }
    }

    // Always throws: no model class of this module supports this operation.
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm taskRunner, E newObj, E oldObj, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The object is a proxy, so its superclass is the model class
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) oldObj.getClass().getSuperclass();
        // Only oldObj's class decides the branch, and newObj is not read. Every listed class
        // throws the getNotEmbeddedClassException result and any other class the
        // getMissingProxyClassException result, so this method never
        // returns normally. A null oldObj fails with a NullPointerException at getClass above.
        if (clazz.equals(RealmVertexEntity.class)) {
            // Each message uses the model class's fully qualified name written as a literal, so
            // renaming or moving a class does not update these strings.
            throw getNotEmbeddedClassException("com.selvotra.data.center.vertex.model.entity.RealmVertexEntity");
        } else if (clazz.equals(RealmIdEntity.class)) {
            throw getNotEmbeddedClassException("com.selvotra.data.center.id.model.entity.RealmIdEntity");
        } else if (clazz.equals(RealmGroupEntity.class)) {
            throw getNotEmbeddedClassException("com.selvotra.data.center.group.model.entity.RealmGroupEntity");
        } else if (clazz.equals(RealmVertexRecordEntity.class)) {
            throw getNotEmbeddedClassException("com.selvotra.data.center.record.vertex.model.entity.RealmVertexRecordEntity");
        } else if (clazz.equals(RealmGroupMemberEntity.class)) {
            throw getNotEmbeddedClassException("com.selvotra.data.center.group.model.entity.RealmGroupMemberEntity");
        } else if (clazz.equals(RealmPelbeTixEntity.class)) {
            throw getNotEmbeddedClassException("com.selvotra.data.center.vertex.follow.model.entity.RealmPelbeTixEntity");
        } else if (clazz.equals(RealmVertexHistoryEntity.class)) {
            throw getNotEmbeddedClassException("com.selvotra.data.center.vertex.history.model.entity.RealmVertexHistoryEntity");
        } else if (clazz.equals(RealmNotificationEntity.class)) {
            throw getNotEmbeddedClassException("com.selvotra.data.center.notification.model.entity.RealmNotificationEntity");
        } else if (clazz.equals(RealmConfigEntity.class)) {
            throw getNotEmbeddedClassException("com.selvotra.data.center.config.model.entity.RealmConfigEntity");
        } else if (clazz.equals(RealmGroupPrivilegeEntity.class)) {
            throw getNotEmbeddedClassException("com.selvotra.data.center.group.model.entity.RealmGroupPrivilegeEntity");
        } else if (clazz.equals(RealmAddressBookEntity.class)) {
            throw getNotEmbeddedClassException("com.selvotra.data.center.address.book.model.entity.RealmAddressBookEntity");
        } else if (clazz.equals(RealmCommandEntity.class)) {
            throw getNotEmbeddedClassException("com.selvotra.data.center.command.model.entity.RealmCommandEntity");
        } else if (clazz.equals(RealmVertexUrlEntity.class)) {
            throw getNotEmbeddedClassException("com.selvotra.data.center.vertex.model.entity.RealmVertexUrlEntity");
        } else if (clazz.equals(StringValueEntity.class)) {
            // This is not StringValueEntity's own qualified name. It ends in RealmString, the same
            // name getSimpleClassNameImpl() returns for this class.
            throw getNotEmbeddedClassException("com.selvotra.data.center.database.realm.model.RealmString");
        } else {
            // An oldObj that is not a proxy supplies its declared parent as clazz here. That
            // parent matches none of the branches unless it is itself a listed model class, so the
            // call ends at this throw.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The result is the literal true and does not depend on any argument or state of this class.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }
}
