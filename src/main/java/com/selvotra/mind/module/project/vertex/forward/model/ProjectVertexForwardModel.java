/*
 * Adds nothing to BaseModel; the activity only checks that an instance exists.
 */
package com.selvotra.mind.module.project.vertex.forward.model;

import com.selvotra.common.mvx.mvp.base.BaseModel;

public class ProjectVertexForwardModel extends BaseModel {
}
