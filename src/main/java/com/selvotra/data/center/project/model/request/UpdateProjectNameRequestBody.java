package com.selvotra.data.center.project.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

/**
 * Carries the new name for project id.
 */
public class UpdateProjectNameRequestBody extends BaseRequestBody implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;
    public String id;
    public String name;
    public String owner;

    @Override
    public String toString() {
        return new StringBuilder("UpdateProjectNameRequestBody{")
                .append("\n\tid=").append(id)
                .append("\n\tname=").append(name)
                .append("\n\towner=").append(owner)
                .append("\n").append('}')
                .toString();
    }
}
