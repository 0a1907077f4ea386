/*
 * Declares the application client contract: a replaceable WebClient, create, update and delete by
 * key, secret reset and validation, and a paged AppInfo list driven by a QuerySpec.
 */
package com.selvotra.sdk.app;

import com.selvotra.sdk.app.model.AppInfo;
import com.selvotra.sdk.metadata.model.QueryResult;
import com.selvotra.sdk.metadata.model.QuerySpec;
import com.selvotra.sdk.web.WebClient;

/**
 * @Description 应用程序接口类
 */
public interface AppClient {

    void setWebClient(WebClient webClient);

    String create(String key, String caption, String desc);

    boolean delete(String key);

    boolean update(String key, String caption, String desc);

    String resetSecret(String key);

    boolean validate(String key, String secret);

    QueryResult<AppInfo> list(QuerySpec spec);

}
