/*
 * A serializable record of a downloaded file: its tag, source URL, folder, name, path and File
 * handle, all held in public fields.
 */
package com.selvotra.network.operation.helper.response;

import java.io.File;
import java.io.Serializable;

public class DownloadResponse implements Serializable {
	/**
	 * A fixed serialVersionUID keeps stored instances readable as long as it is left unchanged.
	 */
	private static final long serialVersionUID = 5213230387175987834L;

	public String tag;

	public String url;
	
	public String folder;
	
	public String fileName;
	
	public String filePath;
	
	public File file;

	@Override
	public String toString() {
		// Prints one tab-indented field per line.
		return "DownloadResponse{\n\ttag='" + tag + "'\n\turl='" + url + "'\n\tfolder='" + folder + "'\n\tfileName='" + fileName + "'\n\tfilePath='" + filePath + "'\n\tfile=" + file + "\n}";
	}
}
