/*
 * One success entry: an id, a warning, an action, an object and data, all plain strings.
 */
package com.selvotra.data.center.command.model.response;

import app.util.text.StringHelper;

import java.io.Serializable;

public class CommandExecuteResponseSuccessEntity implements Serializable {

	private static final long serialVersionUID = -7933570575004370791L;

	public String id;

	public String warn;

	public String action;

	public String object;

	/**
	 * Held as a plain String rather than wrapped in the generic
	 * CommandExecuteResponseSuccessDataEntity.
	 */
	public String data;

	@Override
	public String toString() {
		return StringHelper.appendTwoStringsChar(
				StringHelper.newStringBuilderOf("CommandExecuteResponseSuccessEntity{\n\tid=")
						.append(this.id).append("\n" + "\twarn=").append(this.warn)
						.append("\n" + "\taction=").append(this.action).append("\n" + "\tobject=").append(this.object)
						.append("\n" + "\tdata=")
				, this.data
				, "\n", '}');
	}

}
