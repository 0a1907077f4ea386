/*
 * Carries the fields of a request to add a project as public fields set directly, with a toString
 * that lays them out one per line for logging.
 */
package com.selvotra.data.center.project.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.List;

public class AddProjectRequestBody extends BaseRequestBody implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;
    public String id;
    public String name;
    public List<String> memberIds;
    public String data;
    public String visibility;
    public String syntaxCheck;
    public String owner;

    @Override
    public String toString() {
        // Each field goes on its own tab-indented line; a null field prints as the text null, and
        // memberIds prints through the list's own toString, for example [a, b].
        return new StringBuilder("AddProjectRequestBody{")
                .append("\n\tid=").append(id)
                .append("\n\tname=").append(name)
                .append("\n\tmemberIds=").append(memberIds)
                .append("\n\tdata=").append(data)
                .append("\n\tvisibility=").append(visibility)
                .append("\n\tsyntaxCheck=").append(syntaxCheck)
                .append("\n\towner=").append(owner)
                .append("\n").append('}')
                .toString();
    }
}
