/*
 * An empty public class with no members or behavior of its own.
 */
package com.selvotra.ido;

public class DataBindingTriggerClass {

}
