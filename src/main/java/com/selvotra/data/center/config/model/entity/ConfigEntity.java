package com.selvotra.data.center.config.model.entity;

import app.util.text.StringHelper;

import java.io.Serializable;

public class ConfigEntity implements Serializable, Comparable<ConfigEntity> {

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

	@Override
	public String toString() {
		return StringHelper.appendTwoStringsChar(
				StringHelper.newStringBuilderOf("ConfigEntity{" + "\n" + "\tkey=")
						.append(this.key).append("\n" + "\tname=").append(this.name)
						.append("\n" + "\tvalue=").append(this.value).append("\n" + "\tdata=").append(this.data)
						.append("\n" + "\tcreateTimestamp=").append(this.createTimestamp).append("\n" + "\tversion=")
						.append(this.version).append("\n" + "\tappCode=").append(this.appCode)
						.append("\n" + "\tconfigCategory=").append(this.configCategory).append("\n" + "\tcategoryCode=")
				, this.categoryCode
				, "\n", '}');
	}

	/**
	 * Sorts newest first: higher version before lower, then later createTimestamp first. The
	 * version is compared as a number, so "10" sorts before "9", and the timestamp as a string; a
	 * null or non-numeric version, or a null timestamp, throws.
	 */
	@Override
	public int compareTo(ConfigEntity entity) {
		long relation = Long.compare(Long.parseLong(this.version), Long.parseLong(entity.version));
		if (relation < 0) {
			return 1;
		} else if (relation > 0) {
			return -1;
		}
		// Returns 0 only when version and createTimestamp are both equal.
		relation = this.createTimestamp.compareTo(entity.createTimestamp);
		if (relation < 0) {
			return 1;
		} else if (relation > 0) {
			return -1;
		}
		return 0;
	}

}
