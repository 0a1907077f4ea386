/*
 * Request body naming commands by a list of id strings, with a multi-line toString built like the
 * other request bodies.
 */
package com.selvotra.data.center.command.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import app.util.text.StringHelper;

import java.io.Serializable;
import java.util.List;

public class DeleteCommandRequestBody extends BaseRequestBody implements Serializable {

	private static final long serialVersionUID = 5213230387175987834L;

	/**
	 * Plain strings; the class adds no check for null, empty or repeated entries.
	 */
	public List<String> idList;

	@Override
	public String toString() {
		return StringHelper.appendListStringChar(
				StringHelper.newStringBuilderOf("DeleteCommandRequestBody{" + "\n\tidList=")
				, this.idList
				, "\n", '}');
	}

}
