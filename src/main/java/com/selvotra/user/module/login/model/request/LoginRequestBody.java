/*
 * Collects the device details sent with a login request: phone model, device id, a fixed "Android"
 * system name and the OS release string. The no-argument constructor fills in every field, so a
 * new instance is ready to serialize without further setup.
 */
package com.selvotra.user.module.login.model.request;

import android.os.Build;

import com.selvotra.utils.AwesomeUtils;

import app.util2.DeviceUtils;

import java.io.Serializable;

public class LoginRequestBody implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public String phoneModel;

    public String deviceId;

    public String systemModel;

    public String systemVersion;

    /**
     * The values are read when the object is built. The device id needs the app context from
     * AwesomeUtils, so that context must exist before any instance is created.
     */
    public LoginRequestBody() {
        this.phoneModel = DeviceUtils.getModel();
        this.deviceId = DeviceUtils.getDeviceId(AwesomeUtils.getContext());
        this.systemModel = "Android";
        this.systemVersion = Build.VERSION.RELEASE;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginRequestBody{\n")
                .append("\tphoneModel=").append(phoneModel).append("\n")
                .append("\tdeviceId=").append(deviceId).append("\n")
                .append("\tsystemModel=").append(systemModel).append("\n")
                .append("\tsystemVersion=").append(systemVersion).append("\n")
                .append('}');
        return sb.toString();
    }
}
