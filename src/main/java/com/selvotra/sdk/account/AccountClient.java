/*
 * Contract for an account service that is generic in the account details type T. It covers
 * creating, looking up and updating accounts and changing their state. It also covers credential
 * management keyed by mode and key, one-time codes, and paged listings driven by QuerySpec that
 * return QueryResult pages.
 */
package com.selvotra.sdk.account;

import com.selvotra.sdk.account.model.UserAccountInfo;
import com.selvotra.sdk.account.model.UserKeyPair;
import com.selvotra.sdk.metadata.model.QueryResult;
import com.selvotra.sdk.metadata.model.QuerySpec;
import com.selvotra.sdk.web.WebClient;

public interface AccountClient<T> {

    /**
     * Replaces the WebClient used by later requests; AccountClientFactory calls this when it
     * reuses a cached instance.
     */
    void setWebClient(WebClient client);
    String createAccount(String company, String deptCode, T details, String mode, String key, String secret);
    UserAccountInfo<T> getAccount(String identifier);
    UserAccountInfo<T> findAccount(String company, String mode, String key);
    boolean updateAccountInfo(String identifier, String deptCode, T details);
    boolean changeState(String identifier, int state);
    boolean verifyAccountBySecret(String company, String mode, String key, String secret);
    boolean addCredentials(String identifier, String mode, String key, String secret);
    boolean removeCredentials(String identifier, String mode, String key);
    boolean updateCredentials(String identifier, String mode, String key, String newKey, String newSecret);

    /**
     * The returned message id is the msgId that verifyCode takes.
     */
    String sendCode(String mode, String key);
    boolean verifyCode(String msgId, String mode, String code);

    QueryResult<UserAccountInfo<T>> listByCompany(String startWithCompany, boolean validOnly, QuerySpec querySpec);
    QueryResult<UserAccountInfo<T>> listByDept(String company, String startWithDeptCode, boolean validOnly, QuerySpec querySpec);

    QueryResult<UserKeyPair> listKeyPairs(String id, String mode, QuerySpec querySpec);

}
