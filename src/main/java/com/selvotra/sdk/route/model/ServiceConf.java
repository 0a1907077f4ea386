package com.selvotra.sdk.route.model;

import java.io.Serializable;

/**
 * Where a service is reached: protocol, host and port.
 */
public class ServiceConf implements Serializable {

    private String protocol;

    private String host;

    private int port;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

}
