/*
 * Carries one request that changes a project's member list in both directions: ids to add and ids
 * to remove travel together with the project id and owner. The class keeps no rule between the two
 * lists, and either may be null, which toString prints as null.
 */
package com.selvotra.data.center.project.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.List;

public class UpdateProjectMemberListRequestBody extends BaseRequestBody implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;
    public String id;
    public List<String> addMemberIds;
    public List<String> removeMemberIds;
    public String owner;

    @Override
    public String toString() {
        return new StringBuilder("UpdateProjectMemberListRequestBody{")
                .append("\n\tid=").append(id)
                .append("\n\taddMemberIds=").append(addMemberIds)
                .append("\n\tremoveMemberIds=").append(removeMemberIds)
                .append("\n\towner=").append(owner)
                .append("\n").append('}')
                .toString();
    }
}
