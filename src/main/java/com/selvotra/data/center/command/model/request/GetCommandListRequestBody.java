/*
 * Request body holding an owner string and a long limit, printed one field per line.
 */
package com.selvotra.data.center.command.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import app.util.text.StringHelper;

import java.io.Serializable;

public class GetCommandListRequestBody extends BaseRequestBody implements Serializable {

	private static final long serialVersionUID = 5213230387175987834L;

	public String owner;

	/**
	 * Primitive long, so an unset limit is 0, not null; no range is enforced here.
	 */
	public long limit;

	@Override
	public String toString() {
		return StringHelper
				.newStringBuilderOf("GetCommandListRequestBody{" + "\n\towner=")
				.append(this.owner).append("\n\tlimit=").append(this.limit)
				.append("\n").append('}').toString();
	}

}
