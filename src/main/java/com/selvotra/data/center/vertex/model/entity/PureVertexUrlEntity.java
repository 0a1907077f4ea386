/*
 * Serializable pair of a url string and its display name, filled either field by field after the
 * no-argument constructor or in one step by the two-argument constructor.
 */
package com.selvotra.data.center.vertex.model.entity;

import java.io.Serializable;

public class PureVertexUrlEntity implements Serializable {

    private static final long serialVersionUID = -7933570575004370791L;

    public String url;
    public String urlName;

    public PureVertexUrlEntity() {
    }

    @Override
    public String toString() {
        return "PureVertexUrlEntity{" +
                "\n\turl=" + url +
                "\n\turlName=" + urlName +
                "\n}";
    }

    public PureVertexUrlEntity(String url, String urlName) {
        this.url = url;
        this.urlName = urlName;
    }
}
