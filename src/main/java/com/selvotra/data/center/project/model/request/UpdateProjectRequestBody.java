/*
 * Carries a project id with new visibility and syntax-check settings and the owner requesting the
 * change. Both settings are plain strings, so this class fixes no set of allowed values for them.
 */
package com.selvotra.data.center.project.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

public class UpdateProjectRequestBody extends BaseRequestBody implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;
    public String id;
    public String visibility;
    public String syntaxCheck;
    public String owner;

    @Override
    public String toString() {
        return new StringBuilder("UpdateProjectVisibilityRequestBody{")
                .append("\n\tid=").append(id)
                .append("\n\tvisibility=").append(visibility)
                .append("\n\tsyntaxCheck=").append(syntaxCheck)
                .append("\n\towner=").append(owner)
                .append("\n").append('}')
                .toString();
    }
}
