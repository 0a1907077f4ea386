/*
 * Holds two lists, successes as CommandExecuteResponseSuccessEntity and failures as
 * CommandExecuteResponseFailureEntity, each entry carrying its own id, action and object.
 */
package com.selvotra.data.center.command.model.response;

import app.util.text.StringHelper;

import java.io.Serializable;
import java.util.List;

public class CommandExecuteResponseEntity implements Serializable {

	private static final long serialVersionUID = -7933570575004370791L;

	public List<CommandExecuteResponseSuccessEntity> successCommands;

	public List<CommandExecuteResponseFailureEntity> failCommands;

	@Override
	public String toString() {
		// successCommands is appended directly using the list's own toString, while failCommands
		// goes through the StringHelper list helper with the closers.
		return StringHelper.appendListStringChar(
				StringHelper.newStringBuilderOf("CommandExecuteResponseEntity{\n\tsuccessCommands=")
						.append(this.successCommands).append("\n\tfailCommands=")
				, this.failCommands
				, "\n", '}');
	}

}
