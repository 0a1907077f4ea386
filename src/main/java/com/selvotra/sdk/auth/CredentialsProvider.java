/*
 * Contract for sources of Credentials, with a refresh hook each implementation defines.
 */
package com.selvotra.sdk.auth;

public interface CredentialsProvider {

    public Credentials getCredentials();

    public void refresh();

}
