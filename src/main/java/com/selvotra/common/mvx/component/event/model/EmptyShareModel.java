package com.selvotra.common.mvx.component.event.model;

import app.event.TargetInfo;

/**
 * An event that carries only its target, type, action and data.
 */
public class EmptyShareModel extends TargetInfo {

    public int action;
}
