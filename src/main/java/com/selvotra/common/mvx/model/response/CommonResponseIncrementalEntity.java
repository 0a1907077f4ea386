/*
 * Generic serializable result of an incremental pull: a latest flag, the version the server moved
 * to, the updated items and the string ids of removed items. toString prints updateToVersion
 * before latest, which differs from the field order.
 */
package com.selvotra.common.mvx.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 封装服务器响应的主体. 增量拉取数据
 */
public class CommonResponseIncrementalEntity<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    // @formatter:off
    public boolean latest;              // true检测已经拥有最新数据, false有更多新数据
    public long updateToVersion;        // 服务器返回的最新版本号
    public List<T> updated;             // 增量更新数据
    public List<String> removed;        // 删除数据的主键id
    // @formatter:on

    @Override
    public String toString() {
        return new StringBuilder("CommonResponseIncrementalEntity{\n\tupdateToVersion=").append(updateToVersion)
                .append("\n\tlatest=").append(latest)
                .append("\n\tupdated=").append(updated)
                .append("\n\tremoved=").append(removed)
                .append("\n").append('}')
                .toString();
    }
}
