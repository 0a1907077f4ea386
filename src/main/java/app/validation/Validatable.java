/*
 * Contract for objects that report whether their own state is valid.
 */
package app.validation;

public interface Validatable {

    boolean isValid();
}
