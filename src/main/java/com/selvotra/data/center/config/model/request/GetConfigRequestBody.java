/*
 * Request body carrying the lookup fields of a configuration entry (key, name, version, app code
 * and category), matching ConfigEntity without its value, data or timestamp.
 */
package com.selvotra.data.center.config.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import app.util.text.StringHelper;

import java.io.Serializable;

public class GetConfigRequestBody extends BaseRequestBody implements Serializable {

	private static final long serialVersionUID = 5213230387175987834L;

	public String key;

	public String name;

	public String version;

	public String appCode;

	/**
	 * An int, so an unset category reads as 0 rather than null.
	 */
	public int configCategory;

	public String categoryCode;

	@Override
	public String toString() {
		return StringHelper.appendTwoStringsChar(
				StringHelper.newStringBuilderOf("GetConfigRequestBody{\n\tkey=")
						.append(this.key).append("\n\tname=").append(this.name)
						.append("\n\tversion=").append(this.version).append("\n\tappCode=")
						.append(this.appCode).append("\n\tconfigCategory=").append(this.configCategory)
						.append("\n\tcategoryCode=")
				, this.categoryCode
				, "\n", '}');
	}

}
