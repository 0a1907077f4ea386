/*
 * Source-only annotation with no members, not kept in compiled classes.
 */
package com.selvotra.awesome.view.widget.pickers.picker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DateTimePicker$TimeMode {
}
