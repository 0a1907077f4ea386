package com.selvotra.sdk.account.model;

import java.io.Serializable;

/**
 * A sign-in key of an account and its mode.
 */
public class UserKeyPair implements Serializable {

    private String mode;

    private String key;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
