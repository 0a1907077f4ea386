/*
 * Carries a project id, a list of member ids and an owner for a request on a project's member
 * list, readable only through its public fields and a line-per-field toString.
 */
package com.selvotra.data.center.project.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.List;

public class CleanQuitProjectMemberListRequestBody extends BaseRequestBody implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;
    public String id;
    public List<String> memberIds;
    public String owner;

    @Override
    public String toString() {
        return new StringBuilder("CleanQuitProjectMemberListRequestBody{")
                .append("\n\tid=").append(id)
                .append("\n\tmemberIds=").append(memberIds)
                .append("\n\towner=").append(owner)
                .append("\n").append('}')
                .toString();
    }
}
