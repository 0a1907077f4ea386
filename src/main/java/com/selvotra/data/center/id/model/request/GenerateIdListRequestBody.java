/*
 * Adds a count to the inherited token of BaseRequestBody; count stays 0 unless set, and toString
 * omits the token.
 */
package com.selvotra.data.center.id.model.request;

import com.selvotra.data.center.model.request.BaseRequestBody;

import java.io.Serializable;

public class GenerateIdListRequestBody extends BaseRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public int count;

    @Override
    public String toString() {
        return "GenerateIdListRequestBody{" + "\n\tcount=" + count + "\n" + '}';
    }
}
