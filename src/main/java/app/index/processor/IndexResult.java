/*
 * Empty interface whose only role is to be the return type of the index processor's steps.
 */
package app.index.processor;

public interface IndexResult {
}
