/*
 * One-method conversion: apply turns a T entity into an R.
 */
package com.selvotra.sdk.metadata.model;

public interface Mapper<R, T> {
    R apply(T entity);
}
