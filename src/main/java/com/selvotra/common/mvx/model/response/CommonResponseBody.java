/*
 * Generic serializable response body holding a single entity, a list of entities, an integer count
 * and a string paging key. All fields are public, and nothing here keeps count in step with the
 * list size.
 */
package com.selvotra.common.mvx.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 封装服务器响应的主体
 */
public class CommonResponseBody<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    // @formatter:off
    public T entity;                        // 实体数据
    public List<T> list;                    // 实体列表
    public int count;                       // 服务器返回的实体数量
    /**
     * Only stored and printed here; the string is carried as is between requests.
     */
    public String lastEvaluatedKey;         // 用于分页
    // @formatter:on

    @Override
    public String toString() {
        //@formatter:off
        return new StringBuilder("CommonResponseBody{\n\tentity=").append(entity)
                .append("\n\tlist=").append(list)
                .append("\n\tcount=").append(count)
                .append("\n\tlastEvaluatedKey=").append(lastEvaluatedKey)
                .append("\n").append('}')
                .toString();
        //@formatter:on
    }
}
