/*
 * Plain serializable holder that pairs a string tag with a PureVertexEntity; callers set the
 * public fields directly or through the two-argument constructor.
 */
package com.selvotra.mind.module.vertex.model.entity;

import com.selvotra.data.center.vertex.model.entity.PureVertexEntity;

import java.io.Serializable;

public class KeywordSearchResultWrapperEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    public String tag;
    public PureVertexEntity pureVertexEntity;

    public KeywordSearchResultWrapperEntity() {
    }

    public KeywordSearchResultWrapperEntity(String mTag, PureVertexEntity mPureVertexEntity) {
        this.tag = mTag;
        this.pureVertexEntity = mPureVertexEntity;
    }

    @Override
    public String toString() {
        // Prints each field on its own tab-indented line, so the nested entity's output comes
        // after the tag.
        return "KeywordSearchResultWrapperEntity{\n" +
                "\ttag=" + tag + "\n" +
                "\tpureVertexEntity=" + pureVertexEntity + "\n" +
                '}';
    }

}
