/*
 * Holds the outcome of a member-list update for one project, sorting the members it covers into
 * separate result lists.
 */
package com.selvotra.data.center.project.model.response;

import com.selvotra.data.center.group.model.entity.PureGroupMemberEntity;

import java.io.Serializable;
import java.util.List;

public class UpdateProjectMemberListResponseEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;
    public String id;
    /**
     * Members added are given as full member entities rather than bare ids.
     */
    public List<PureGroupMemberEntity> inserts;
    /**
     * The other four lists hold only ids; this class puts no rule on whether an id may appear in
     * more than one of them.
     */
    public List<String> ignores;
    public List<String> removes;
    public List<String> rejects;
    public List<String> fails;

    @Override
    public String toString() {
        return new StringBuilder("UpdateProjectMemberListResponseEntity{")
                .append("\n\tid=").append(id)
                .append("\n\tinserts=").append(inserts)
                .append("\n\tignores=").append(ignores)
                .append("\n\tremoves=").append(removes)
                .append("\n\trejects=").append(rejects)
                .append("\n\tfails=").append(fails)
                .append("\n").append('}')
                .toString();
    }
}
