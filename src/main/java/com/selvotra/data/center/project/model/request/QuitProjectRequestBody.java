/*
 * Carries the project id and owner for a request to quit a project, with no behaviour beyond a
 * toString that prints both fields on separate tab-indented lines.
 */
package com.selvotra.data.center.project.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

public class QuitProjectRequestBody extends BaseRequestBody implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;
    public String id;
    public String owner;

    @Override
    public String toString() {
        return new StringBuilder("QuitProjectRequestBody{")
                .append("\n\tid=").append(id)
                .append("\n\towner=").append(owner)
                .append("\n").append('}')
                .toString();
    }
}
