/*
 * Serializable request bundle of a tag, org, creator and parent id with either a single keyword or
 * a keyword list. Each constructor fills only its own fields and leaves the rest null: the
 * three-argument form carries no keyword or creator, and the two five-argument forms differ only
 * in which keyword field they set.
 */
package com.selvotra.data.center.vertex.model.entity;

import java.io.Serializable;
import java.util.List;

public class VertexEdgeAddWrapperEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    public String tag;
    public String org;
    public String keyword;
    public List<String> keywordList;
    public String creator;
    public String parentId;

    public VertexEdgeAddWrapperEntity() {
    }

    @Override
    public String toString() {
        return "VertexEdgeAddWrapperEntity{" +
                "\n\ttag=" + tag +
                "\n\torg=" + org +
                "\n\tkeyword=" + keyword +
                "\n\tkeywordList=" + keywordList +
                "\n\tcreator=" + creator +
                "\n\tparentId=" + parentId +
                "\n}";
    }

    public VertexEdgeAddWrapperEntity(String tag, String org, String parentId) {
        this.tag = tag;
        this.org = org;
        this.parentId = parentId;
    }

    public VertexEdgeAddWrapperEntity(String tag, String org, String keyword, String creator, String parentId) {
        this.tag = tag;
        this.org = org;
        this.keyword = keyword;
        this.creator = creator;
        this.parentId = parentId;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show up here; keyword
     * stays null.
     */
    public VertexEdgeAddWrapperEntity(String tag, String org, List<String> keywordList, String creator, String parentId) {
        this.tag = tag;
        this.org = org;
        this.keywordList = keywordList;
        this.creator = creator;
        this.parentId = parentId;
    }
}
