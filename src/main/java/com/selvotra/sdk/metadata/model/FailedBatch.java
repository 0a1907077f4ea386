/*
 * Carries the result of a failed batch: the exception as text, plus the creates, updates and
 * deletes left unprocessed. The setters store the given list references and the getters return
 * them unchanged.
 */
package com.selvotra.sdk.metadata.model;

import java.io.Serializable;
import java.util.List;

public class FailedBatch implements Serializable {
    private String exception;
    /**
     * Elements are typed as Object, so callers must cast them to whatever type the list was filled
     * with.
     */
    private List<Object> unprocessedCreates;
    private List<Object> unprocessedUpdates;
    private List<Object> unprocessedDeletes;

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public List<Object> getUnprocessedCreates() {
        return unprocessedCreates;
    }

    public void setUnprocessedCreates(List<Object> unprocessedCreates) {
        this.unprocessedCreates = unprocessedCreates;
    }

    public List<Object> getUnprocessedUpdates() {
        return unprocessedUpdates;
    }

    public void setUnprocessedUpdates(List<Object> unprocessedUpdates) {
        this.unprocessedUpdates = unprocessedUpdates;
    }

    public List<Object> getUnprocessedDeletes() {
        return unprocessedDeletes;
    }

    public void setUnprocessedDeletes(List<Object> unprocessedDeletes) {
        this.unprocessedDeletes = unprocessedDeletes;
    }
}
