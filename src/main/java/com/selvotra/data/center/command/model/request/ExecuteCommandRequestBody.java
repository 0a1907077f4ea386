/*
 * Request body pairing a list of CommandEntity objects with a long version; unlike the other
 * request bodies here, it does not extend BaseRequestBody.
 */
package com.selvotra.data.center.command.model.request;

import com.selvotra.data.center.command.model.entity.CommandEntity;

import app.util.text.StringHelper;

import java.io.Serializable;
import java.util.List;

public class ExecuteCommandRequestBody implements Serializable {

	private static final long serialVersionUID = -7933570575004370791L;

	public List<CommandEntity> commands;

	/**
	 * A primitive long, so an unset version reads as 0 rather than null.
	 */
	public long version;

	@Override
	public String toString() {
		return StringHelper
				.newStringBuilderOf("ExecuteCommandRequestBody{" + "\n\tcommands=")
				.append(this.commands).append("\n\tversion=").append(this.version)
				.append("\n").append('}').toString();
	}

}
