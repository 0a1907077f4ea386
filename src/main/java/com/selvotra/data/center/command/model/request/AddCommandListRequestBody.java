/*
 * Carries a list of CommandEntity objects in a request body built on BaseRequestBody and renders
 * it as multi-line, tab-indented text.
 */
package com.selvotra.data.center.command.model.request;

import com.selvotra.data.center.command.model.entity.CommandEntity;
import com.selvotra.data.center.model.request.BaseRequestBody;

import app.util.text.StringHelper;

import java.io.Serializable;
import java.util.List;

public class AddCommandListRequestBody extends BaseRequestBody implements Serializable {

	private static final long serialVersionUID = 5213230387175987834L;

	public List<CommandEntity> list;

	@Override
	public String toString() {
		// The list goes to a StringHelper helper together with the newline and closing brace, so
		// the header text stops right after "list=".
		return StringHelper.appendListStringChar(
				StringHelper.newStringBuilderOf("AddCommandListRequestBody{" + "\n\tlist=")
				, this.list
				, "\n", '}');
	}

}
