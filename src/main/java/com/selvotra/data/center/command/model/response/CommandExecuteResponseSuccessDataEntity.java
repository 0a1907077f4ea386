/*
 * Generic wrapper holding a single value of type T, printed through that value's own toString.
 */
package com.selvotra.data.center.command.model.response;

import app.util.text.StringHelper;

import java.io.Serializable;

public class CommandExecuteResponseSuccessDataEntity<T> implements Serializable {

	private static final long serialVersionUID = -7933570575004370791L;

	/**
	 * Typed as T, so the value's toString decides its output, and a null entity prints as "null".
	 */
	public T entity;

	@Override
	public String toString() {
		return StringHelper.newStringBuilderOf("CommandExecuteResponseSuccessDataEntity{\n\tentity=")
				.append(this.entity)
				.append("\n")
				.append('}')
				.toString();
	}

}
