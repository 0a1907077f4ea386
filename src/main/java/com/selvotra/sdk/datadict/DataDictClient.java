/*
 * Declares a data dictionary client that reads and writes Item entries by key or by name, in
 * batches, as paged or prefix-filtered queries, and as increments since a version, and that also
 * manages named environments. setWebClient lets the holder of an existing instance swap its
 * transport, which DataDictClientFactory does whenever it reuses an instance.
 */
package com.selvotra.sdk.datadict;

import com.selvotra.sdk.metadata.model.FailedBatch;
import com.selvotra.sdk.metadata.model.IncrementList;
import com.selvotra.sdk.metadata.model.Item;
import com.selvotra.sdk.metadata.model.QueryResult;
import com.selvotra.sdk.metadata.model.QuerySpec;
import com.selvotra.sdk.web.WebClient;

import java.util.List;

public interface DataDictClient {
    public void setWebClient(WebClient webClient);

    public Item get(String key);

    public List<Item> getItems();

    public Item find(String name);

    public String add(String name, String value, String description);

    public boolean update(String key, String value, String description);

    public boolean delete(String key);

    public FailedBatch batchWrite(List<Item> addList, List<Item> updateList, List<Item> deleteList);

    public QueryResult<Item> list(QuerySpec querySpec);

    public IncrementList<Item> listIncrements(String version);

    public QueryResult<Item> filter(String namePrefix, QuerySpec querySpec);

    public void setDefaultEnv(String defaultEnv);

    public String getDefaultEnv();

    public String getCurrentEnv();

    public void switchEnv(String env);

    public void createEnv(String name);
}
