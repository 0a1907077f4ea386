/*
 * Realm-stored form of a configuration entry with the same nine fields as ConfigEntity, kept as
 * public fields but read and written through the realmGet$/realmSet$ accessors of the generated
 * proxy interface. The constructor lets a Realm proxy subclass attach its object context. toString
 * prints every field through the getters, and compareTo orders entries newest first. A proxy
 * subclass can override the accessors, so the code here uses them instead of the fields.
 */
package com.selvotra.data.center.config.model.entity;

import app.util.text.StringHelper;

import io.realm.com_selvotra_data_center_config_model_entity_RealmConfigEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmConfigEntity extends RealmObject implements Serializable, Comparable<RealmConfigEntity>, com_selvotra_data_center_config_model_entity_RealmConfigEntityRealmProxyInterface {

	private static final long serialVersionUID = 5213230387175987834L;

	public String key;

	public String name;

	public String value;

	public String data;

	public String createTimestamp;

	public String version;

	public String appCode;

	public int configCategory;

	public String categoryCode;

	/**
	 * Realm creates a proxy subclass for managed objects; for those, the check passes and the
	 * object context is injected, while a plain new RealmConfigEntity skips it.
	 */
	public RealmConfigEntity() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	@Override
	public String toString() {
		return StringHelper.newStringBuilderOf("RealmConfigEntity{" + "\n" + "\tkey=")
				.append(this.realmGet$key()).append("\n" + "\tname=").append(this.realmGet$name())
				.append("\n" + "\tvalue=").append(this.realmGet$value()).append("\n" + "\tdata=")
				.append(this.realmGet$data()).append("\n" + "\tcreateTimestamp=")
				.append(this.realmGet$createTimestamp()).append("\n" + "\tversion=")
				.append(this.realmGet$version()).append("\n" + "\tappCode=")
				.append(this.realmGet$appCode()).append("\n" + "\tconfigCategory=")
				.append(this.realmGet$configCategory()).append("\n" + "\tcategoryCode=")
				.append(this.realmGet$categoryCode()).append("\n")
				.append('}')
				.toString();
	}

	/**
	 * Same ordering as ConfigEntity.compareTo: newest version first, then latest createTimestamp,
	 * and it returns 0 only when both version and createTimestamp are equal.
	 */
	@Override
	public int compareTo(RealmConfigEntity entity) {
		// Long.parseLong throws NumberFormatException for a null or non-numeric version on either
		// side; for example, "10" against "9" gives relation 1, so this returns -1 and "10" sorts
		// first.
		long relation = Long.compare(Long.parseLong(this.realmGet$version()), Long.parseLong(entity.realmGet$version()));
		if (relation < 0) {
			return 1;
		} else if (relation > 0) {
			return -1;
		}
		// Timestamps compare as strings, character by character, so they order by time only when
		// written in a fixed-width form; a null timestamp on either side throws
		// NullPointerException.
		relation = this.realmGet$createTimestamp().compareTo(entity.realmGet$createTimestamp());
		if (relation < 0) {
			return 1;
		} else if (relation > 0) {
			return -1;
		}
		return 0;
	}

	/**
	 * Each realmGet$/realmSet$ method below simply reads or writes its matching field; a Realm
	 * proxy subclass can override them.
	 */
	@Override
	public String realmGet$key() {
		return this.key;
	}

	@Override
	public String realmGet$name() {
		return this.name;
	}

	@Override
	public String realmGet$value() {
		return this.value;
	}

	@Override
	public String realmGet$data() {
		return this.data;
	}

	@Override
	public String realmGet$createTimestamp() {
		return this.createTimestamp;
	}

	@Override
	public String realmGet$version() {
		return this.version;
	}

	@Override
	public String realmGet$appCode() {
		return this.appCode;
	}

	@Override
	public int realmGet$configCategory() {
		return this.configCategory;
	}

	@Override
	public String realmGet$categoryCode() {
		return this.categoryCode;
	}

	@Override
	public void realmSet$key(String key) {
		this.key = key;
	}

	@Override
	public void realmSet$name(String name) {
		this.name = name;
	}

	@Override
	public void realmSet$value(String value) {
		this.value = value;
	}

	@Override
	public void realmSet$data(String data) {
		this.data = data;
	}

	@Override
	public void realmSet$createTimestamp(String createTimestamp) {
		this.createTimestamp = createTimestamp;
	}

	@Override
	public void realmSet$version(String version) {
		this.version = version;
	}

	@Override
	public void realmSet$appCode(String appCode) {
		this.appCode = appCode;
	}

	@Override
	public void realmSet$configCategory(int configCategory) {
		this.configCategory = configCategory;
	}

	@Override
	public void realmSet$categoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

}
