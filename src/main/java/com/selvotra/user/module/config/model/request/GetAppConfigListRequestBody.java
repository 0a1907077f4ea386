/*
 * Serializable request body that holds a config filter and a paging window, given by start and
 * count; toString prints all three fields, one per line.
 */
package com.selvotra.user.module.config.model.request;

import com.selvotra.data.center.app.config.model.entity.AppConfigListFilterEntity;

import java.io.Serializable;

public class GetAppConfigListRequestBody implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public AppConfigListFilterEntity filter;

    /**
     * Both start at 0 unless set.
     */
    public int start;
    public int count;

    @Override
    public String toString() {
        return new StringBuilder("GetAppConfigListRequestBody{\n\tfilter=").append(filter).append("\n\tstart=")
                .append(start).append("\n\tcount=").append(count).append("\n").append('}').toString();
    }
}
