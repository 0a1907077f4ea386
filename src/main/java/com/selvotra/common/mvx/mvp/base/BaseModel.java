/*
 * Empty abstract base that bounds the model type parameter of the activity and fragment bases.
 */
package com.selvotra.common.mvx.mvp.base;

public abstract class BaseModel {
}
