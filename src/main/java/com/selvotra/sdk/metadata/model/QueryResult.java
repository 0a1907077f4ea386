package com.selvotra.sdk.metadata.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One page of query results and the key to start the next page from.
 */
public class QueryResult<T> implements Serializable {

    private List<T> results;

    private Map<String, Object> lastEvaluatedKey;

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }

    public Map<String, Object> getLastEvaluatedKey() {
        return lastEvaluatedKey;
    }

    public void setLastEvaluatedKey(Map<String, Object> lastEvaluatedKey) {
        this.lastEvaluatedKey = lastEvaluatedKey;
    }

}
