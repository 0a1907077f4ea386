/*
 * One failure entry: an id, an int code, a message, and the action and object strings.
 */
package com.selvotra.data.center.command.model.response;

import app.util.text.StringHelper;

import java.io.Serializable;

public class CommandExecuteResponseFailureEntity implements Serializable {

	private static final long serialVersionUID = -7933570575004370791L;

	public String id;

	/**
	 * An int, so it defaults to 0 when never set.
	 */
	public int code;

	public String msg;

	public String action;

	public String object;

	@Override
	public String toString() {
		// Every field except object is appended in order; object is handed to the helper along
		// with the newline and closing brace.
		return StringHelper.appendTwoStringsChar(
				StringHelper.newStringBuilderOf("CommandExecuteResponseFailureEntity{\n\tid=")
						.append(this.id).append("\n\tcode=").append(this.code)
						.append("\n\tmsg=").append(this.msg).append("\n\taction=").append(this.action)
						.append("\n\tobject=")
				, this.object
				, "\n", '}');
	}

}
