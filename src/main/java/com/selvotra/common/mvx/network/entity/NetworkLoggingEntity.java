/*
 * Serializable record of one network request, kept for logging: log type, request path, server
 * address, start time and response time in milliseconds, body size and status code. fastjson maps
 * the snake_case JSON keys onto the fields; code has no annotation, so its key stays "code".
 * toString prints one field per line for readable logs.
 */
package com.selvotra.common.mvx.network.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NetworkLoggingEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 5213230387175987834L;

    @JSONField(name = "log_type")
    public String logType; // 日志类型

    @JSONField(name = "request_path")
    public String requestPath; // 请求路径

    @JSONField(name = "service_ip")
    public String serviceIp; // 服务器ip

    @JSONField(name = "start_time")
    public long startTime; // 起始毫秒数

    @JSONField(name = "request_time")
    public long requestTime; // 响应时间毫秒

    @JSONField(name = "body_size")
    public int bodySize; // 内容大小

    public int code; // 响应状态码

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NetworkLoggingEntity{\n");
        sb.append("\tlogType=").append(logType).append("\n");
        sb.append("\trequestPath=").append(requestPath).append("\n");
        sb.append("\tserviceIp=").append(serviceIp).append("\n");
        sb.append("\tstartTime=").append(startTime).append("\n");
        sb.append("\trequestTime=").append(requestTime).append("\n");
        sb.append("\tcode=").append(code).append("\n");
        sb.append("\tbodySize=").append(bodySize).append("\n");
        sb.append('}');
        return sb.toString();
    }
}
