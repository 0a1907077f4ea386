/*
 * Declares list operations over items: listing and index filtering by QuerySpec, and single-item
 * get, add, update and delete. It also covers batch writes that report a FailedBatch and
 * incremental listing from a marker.
 */
package com.selvotra.sdk.list;

import com.selvotra.sdk.metadata.model.FailedBatch;
import com.selvotra.sdk.metadata.model.IncrementList;
import com.selvotra.sdk.metadata.model.Item;
import com.selvotra.sdk.metadata.model.QueryResult;
import com.selvotra.sdk.metadata.model.QuerySpec;
import com.selvotra.sdk.web.WebClient;

import java.util.List;

public interface ListClient {
    QueryResult<Item> list(QuerySpec listingSpec);
    QueryResult<Item> filter(String index, QuerySpec querySpec);
    void sort(List<String> sortOrder, boolean descending);
    Item get(String value);
    String add(String value, String sid, String modifiedSince, String status);
    boolean update(String value, String modifiedSince, String status, String sid);
    boolean delete(String value);
    FailedBatch batchWrite(List<Item> putItem,List<Item> updateItem,List<Item> dropItem);
    String listKey();
    IncrementList<Item> listIncrements(String incrementLogMarker);
    /**
     * ListClientFactory calls this on every repeat lookup of a cached instance, replacing the
     * client given earlier.
     */
    void setWebClient(WebClient webClient);
}
