/*
 * Request body holding the file to upload; toString puts the field on its own indented line for
 * logging.
 */
package com.selvotra.data.center.user.model.request;

import java.io.File;
import java.io.Serializable;

public class UploadFileRequestBody implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public File multipartFile;   // 上传文件

    @Override
    public String toString() {
        return "UploadFileRequestBody{" +
                "\n\tmultipartFile=" + multipartFile +
                "\n}";
    }
}
