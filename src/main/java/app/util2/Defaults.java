/*
 * Holds a single int constant, zero, assigned in a static initializer.
 */
package app.util2;

public class Defaults {


  public static final int ZERO;

  static {
    ZERO = 0;
  }
}
