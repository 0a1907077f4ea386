/*
 * Describes one uploaded file, from its tag and URL through folder, name, path, hash and key, all
 * as public string fields.
 */
package com.selvotra.network.operation.helper.response;

import java.io.Serializable;

public class UploadResponse implements Serializable {

    /**
     * Same value as CommonResponse's serialVersionUID, which is harmless because Java
     * serialization also matches on the class name.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    /**
     * Upload Response Tag
     */
    public String tag;

    /**
     * Upload Tag URL
     */
    public String url;

    /**
     * Folder Name
     */
    public String folder;

    /**
     * File Name
     */
    public String fileName;

    /**
     * File Path
     */
    public String filePath;

    /**
     * File Hash
     */
    public String hash;

    /**
     * 文件key
     */
    public String key;

    @Override
    public String toString() {
        // Every field is quoted and put on its own tab-indented line, so a null field prints as
        // 'null' instead of being left out.
        return new StringBuilder("UploadResponse{\n")
                .append("\ttag=").append('\'').append(tag).append('\'').append("\n")
                .append("\turl=").append('\'').append(url).append('\'').append("\n")
                .append("\tfolder=").append('\'').append(folder).append('\'').append("\n")
                .append("\tfileName=").append('\'').append(fileName).append('\'').append("\n")
                .append("\tfilePath=").append('\'').append(filePath).append('\'').append("\n")
                .append("\thash=").append('\'').append(hash).append('\'').append("\n")
                .append("\tkey=").append('\'').append(key).append('\'').append("\n")
                .append('}').toString();
    }
}
