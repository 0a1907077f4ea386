/*
 * Declares configuration-item operations for one scope: a replaceable WebClient, configKey, add,
 * update, delete, get and find by key, a batchWrite of add, update and delete lists returning a
 * FailedBatch, paged list and filter driven by QuerySpec, and listIncrements from a datetime
 * string.
 */
package com.selvotra.sdk.config;

import com.selvotra.sdk.metadata.model.FailedBatch;
import com.selvotra.sdk.metadata.model.IncrementList;
import com.selvotra.sdk.metadata.model.Item;
import com.selvotra.sdk.metadata.model.QueryResult;
import com.selvotra.sdk.metadata.model.QuerySpec;
import com.selvotra.sdk.web.WebClient;

import java.util.List;

/**
 * @Description 配置信息接口类
 */
public interface ConfigClient {

    void setWebClient(WebClient webClient);

    String configKey();

    String add(String key, String value, String description);

    boolean delete(String key);

    boolean update(String key, String value, String description);

    Item get(String key);

    Item find(String key);

    FailedBatch batchWrite(List<Item> addItems, List<Item> updateItems, List<Item> deleteItems);

    QueryResult<Item> list(QuerySpec querySpec);

    QueryResult<Item> filter(String filter, QuerySpec querySpec);

    IncrementList<Item> listIncrements(String incrementDatetime);

}
