/*
 * Abstract type with no fields or methods; subclasses inherit no behavior from it.
 */
package app.base;

public abstract class BaseEntity {
}
