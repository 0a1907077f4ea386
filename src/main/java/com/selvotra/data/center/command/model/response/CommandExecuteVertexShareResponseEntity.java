/*
 * Holds five string lists, vertexIds plus inserts, ignores, removes and rejects, and prints them
 * one per line.
 */
package com.selvotra.data.center.command.model.response;

import app.util.text.StringHelper;

import java.io.Serializable;
import java.util.List;

public class CommandExecuteVertexShareResponseEntity implements Serializable {

	private static final long serialVersionUID = -7933570575004370791L;

	public List<String> vertexIds;

	public List<String> inserts;

	public List<String> ignores;

	public List<String> removes;

	public List<String> rejects;

	@Override
	public String toString() {
		// The first four lists are appended with their own toString; only rejects is handed to the
		// StringHelper list helper with the closers.
		return StringHelper.appendListStringChar(
				StringHelper.newStringBuilderOf("CommandExecuteVertexShareResponseEntity{\n\tvertexIds=")
						.append(this.vertexIds).append("\n\tinserts=").append(this.inserts)
						.append("\n\tignores=").append(this.ignores).append("\n\tremoves=").append(this.removes)
						.append("\n\trejects=")
				, this.rejects
				, "\n", '}');
	}

}
