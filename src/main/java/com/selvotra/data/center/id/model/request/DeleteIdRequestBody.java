/*
 * Adds a list of ids to the inherited token of BaseRequestBody; toString shows the list through
 * its own toString, or null when unset.
 */
package com.selvotra.data.center.id.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;
import java.util.List;

public class DeleteIdRequestBody extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public List<String> idList;

    @Override
    public String toString() {
        return "DeleteIdRequestBody{" + "\n\tidList=" + idList +
                "\n" + '}';
    }
}
