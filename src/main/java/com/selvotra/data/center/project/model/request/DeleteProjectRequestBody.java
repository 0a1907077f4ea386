/*
 * Carries the id of the project to delete and the owner making the request as two public fields,
 * with a toString that prints each on its own line; null fields print as null.
 */
package com.selvotra.data.center.project.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

public class DeleteProjectRequestBody extends BaseRequestBody implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;
    public String id;
    public String owner;

    @Override
    public String toString() {
        return new StringBuilder("DeleteProjectRequestBody{")
                .append("\n\tid=").append(id)
                .append("\n\towner=").append(owner)
                .append("\n").append('}')
                .toString();
    }
}
