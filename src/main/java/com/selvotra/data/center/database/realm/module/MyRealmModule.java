/*
 * Declares the set of Realm model classes that make up one database schema, grouped by feature in
 * the list below. A Realm opened with this module knows only these classes, so a new RealmObject
 * type must be listed here before it can be stored.
 */
package com.selvotra.data.center.database.realm.module;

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

import io.realm.annotations.RealmModule;

/**
 * Adding, removing or renaming an entry changes the schema, which for existing database files
 * calls for a Realm migration; StringValueEntity comes from the shared migration package rather
 * than this app's own packages.
 */
@RealmModule(classes = {
		// address book
		RealmAddressBookEntity.class // address-book
		, RealmNotificationEntity.class // notification
		, RealmCommandEntity.class // command
		, RealmIdEntity.class // id
		, RealmVertexEntity.class
		, RealmVertexRecordEntity.class
		, RealmVertexUrlEntity.class
		, StringValueEntity.class
		// history
		, RealmVertexHistoryEntity.class // vertex-history
		// group
		, RealmGroupEntity.class // group
		, RealmGroupMemberEntity.class // group-member
		, RealmGroupPrivilegeEntity.class // group-privilege
		// config
		, RealmConfigEntity.class // config
		// vertex follow
		, RealmPelbeTixEntity.class // vertex-follow
})
public class MyRealmModule {

}
